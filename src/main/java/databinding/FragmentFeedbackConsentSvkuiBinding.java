/*
 * Gives typed access to the feedback consent screen's views, whose root is a LinearLayout and is
 * typed as one. Inflating goes through bind, which casts the root and looks up the six child views
 * in order. Any missing view throws from required, so callers may use every field without null
 * checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.FooterConfirmationButtonsGroup;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;

/**
 * The feedback consent screen (fragment_feedback_consent_svkui): the scrolling content with the
 * action badge and the link, the loading indicator and the footer buttons.
 */
public final class FragmentFeedbackConsentSvkuiBinding implements ViewBinding {
    /**
     * Declared as LinearLayout so getRoot can hand out that type without a cast by the caller.
     */
    private final LinearLayout rootView;

    public final ScrollView scrollview;
    public final FrameLayout containerActionBadge;
    public final TextView linkText;
    public final ImageView linkIcon;
    public final ProgressBar loadingIndicator;
    public final FooterConfirmationButtonsGroup footerButtons;

    private FragmentFeedbackConsentSvkuiBinding(LinearLayout rootView, ScrollView scrollview, FrameLayout containerActionBadge,
            TextView linkText, ImageView linkIcon, ProgressBar loadingIndicator, FooterConfirmationButtonsGroup footerButtons) {
        this.rootView = rootView;
        this.scrollview = scrollview;
        this.containerActionBadge = containerActionBadge;
        this.linkText = linkText;
        this.linkIcon = linkIcon;
        this.loadingIndicator = loadingIndicator;
        this.footerButtons = footerButtons;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFeedbackConsentSvkuiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeedbackConsentSvkuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root's layout attributes be read into the
        // parent's kind of LayoutParams before addView adds it.
        View root = inflater.inflate(Layouts.fragment_feedback_consent_svkui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFeedbackConsentSvkuiBinding bind(@NonNull View rootView) {
        // The cast is evaluated first, so a root of any other class fails with a
        // ClassCastException before any child is looked up.
        return new FragmentFeedbackConsentSvkuiBinding((LinearLayout) rootView,
                required(rootView, ViewIds.scrollview),
                required(rootView, ViewIds.containerActionBadge),
                required(rootView, ViewIds.linkText),
                required(rootView, ViewIds.linkIcon),
                required(rootView, ViewIds.loadingIndicator),
                required(rootView, ViewIds.footerButtons));
    }

    /**
     * Returns the view typed as the receiving constructor parameter; a missing id throws a
     * NullPointerException naming the id's resource.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

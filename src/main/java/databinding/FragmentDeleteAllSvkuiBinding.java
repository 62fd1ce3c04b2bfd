/*
 * Gives typed access to the three views of the delete-all-history screen: the scroll view, the
 * loading indicator and the footer button group. The inflate overloads build the layout and pass
 * its root to bind, and bind alone wraps a root inflated elsewhere. A binding exists only when all
 * three views were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.FooterConfirmationButtonsGroup;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;

/**
 * The delete-all-history screen (fragment_delete_all_svkui): its scrolling text, the loading indicator and the footer buttons.
 */
public final class FragmentDeleteAllSvkuiBinding implements ViewBinding {
    private final View rootView;

    public final ScrollView scrollview;
    public final ProgressBar loadingIndicator;
    public final FooterConfirmationButtonsGroup footerButtons;

    private FragmentDeleteAllSvkuiBinding(View rootView, ScrollView scrollview, ProgressBar loadingIndicator, FooterConfirmationButtonsGroup footerButtons) {
        this.rootView = rootView;
        this.scrollview = scrollview;
        this.loadingIndicator = loadingIndicator;
        this.footerButtons = footerButtons;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching.
     */
    public static FragmentDeleteAllSvkuiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDeleteAllSvkuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater; an attachToParent of true with
        // a null parent fails there.
        View root = inflater.inflate(Layouts.fragment_delete_all_svkui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing id throws before the constructor runs, so no half-filled binding is built.
     */
    public static FragmentDeleteAllSvkuiBinding bind(@NonNull View rootView) {
        return new FragmentDeleteAllSvkuiBinding(rootView,
                required(rootView, ViewIds.scrollview),
                required(rootView, ViewIds.loadingIndicator),
                required(rootView, ViewIds.footerButtons));
    }

    /**
     * Throws a NullPointerException carrying the full package:type/entry name of the missing id
     * instead of returning null.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * View binding for the delete-user-profile layout. inflate creates the view tree, and bind then
 * looks up the scroll view, the content container and the footer button group by id, failing at
 * once if any is absent. The found views are kept in final public fields, so callers reach them
 * without repeated lookups.
 */
package dg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.FooterConfirmationButtonsGroup;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;

/**
 * The delete-user-profile screen (fragment_delete_user_profile_svkui): its scrolling content and the footer buttons.
 */
public final class DeleteUserProfileBinding implements ViewBinding {
    private final View rootView;

    public final ScrollView scrollview;
    public final LinearLayout content;
    public final FooterConfirmationButtonsGroup containerFooter;

    private DeleteUserProfileBinding(View rootView, ScrollView scrollview, LinearLayout content, FooterConfirmationButtonsGroup containerFooter) {
        this.rootView = rootView;
        this.scrollview = scrollview;
        this.content = content;
        this.containerFooter = containerFooter;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static DeleteUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeleteUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only supplies layout params. Attaching
        // is done by addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(Layouts.fragment_delete_user_profile_svkui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeleteUserProfileBinding bind(@NonNull View rootView) {
        return new DeleteUserProfileBinding(rootView,
                required(rootView, ViewIds.scrollview),
                required(rootView, ViewIds.content),
                required(rootView, ViewIds.containerFooter));
    }

    /**
     * T is inferred from the caller. A view of another class under one of these ids passes here
     * and fails with ClassCastException in bind, where it is handed to the constructor.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName puts the missing id's name into the message, so it says which view
            // the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

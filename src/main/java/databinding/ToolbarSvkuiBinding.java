/*
 * Binds the voice kit toolbar layout, either inflated here or found as an include and passed to
 * bind, as the delete-all screen does. bind looks up the toolbar and its title under the given
 * root and throws on the first missing one, so both fields are non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;

/**
 * The voice kit screens' toolbar (toolbar_svkui): the toolbar and its title text.
 */
public final class ToolbarSvkuiBinding implements ViewBinding {
    private final View rootView;

    /**
     * Found by the customToolbar id; findViewById also checks rootView itself, so the root may be
     * this toolbar.
     */
    public final Toolbar customToolbar;
    public final TextView toolbarTitle;

    private ToolbarSvkuiBinding(View rootView, Toolbar customToolbar, TextView toolbarTitle) {
        this.rootView = rootView;
        this.customToolbar = customToolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToolbarSvkuiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarSvkuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens through addView below.
        View root = inflater.inflate(Layouts.toolbar_svkui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarSvkuiBinding bind(@NonNull View rootView) {
        return new ToolbarSvkuiBinding(rootView,
                required(rootView, ViewIds.customToolbar),
                required(rootView, ViewIds.toolbarTitle));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Binds the service hotline screen and wraps its toolbar in a nested ToolbarBinding. The single
 * inflate overload builds the layout from LayoutIds, the view ids come from ResourceIds, and bind
 * resolves the toolbar first so its title can be searched inside it. All views are required, and
 * the first missing one throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * The service hotline screen (hotline_fragment): the toolbar with its title, the info text, the
 * hotline number and the call button.
 */
public final class HotlineFragmentBinding implements ViewBinding {
    private final View rootView;

    /**
     * Nested binding whose root is the toolbar itself, not the screen's root.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView tvItem3;
    public final TextView tvDialNumber;
    public final Button btnCallNow;

    private HotlineFragmentBinding(View rootView, ToolbarBinding toolbarBinding, TextView tvItem3, TextView tvDialNumber, Button btnCallNow) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.tvItem3 = tvItem3;
        this.tvDialNumber = tvDialNumber;
        this.btnCallNow = btnCallNow;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static HotlineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; with attachToParent true the given parent must not be null,
        // as addView is called on it.
        View root = inflater.inflate(LayoutIds.hotline_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotlineFragmentBinding bind(@NonNull View rootView) {
        // The toolbar is found first because the title lookup is limited to it; a view with the
        // title id outside the toolbar would not be used.
        Toolbar toolbar = required(rootView, ResourceIds.toolbar);
        return new HotlineFragmentBinding(rootView,
                new ToolbarBinding(toolbar, required(toolbar, ResourceIds.title)),
                required(rootView, ResourceIds.tvItem3),
                required(rootView, ResourceIds.tvDialNumber),
                required(rootView, ResourceIds.btnCallNow));
    }

    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * The screen's toolbar and the title text inside it.
     */
    public static final class ToolbarBinding implements ViewBinding {
        public final Toolbar toolbar;
        public final TextView title;

        ToolbarBinding(Toolbar toolbar, TextView title) {
            this.toolbar = toolbar;
            this.title = title;
        }

        @NonNull
        @Override
        public View getRoot() {
            // The toolbar is this nested binding's root, so getRoot returns it.
            return toolbar;
        }
    }
}

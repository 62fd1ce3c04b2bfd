/*
 * Holds a nested scroll view's two buttons and its grid element layout, which bind finds by id in
 * a fixed order. If any of the three is missing, bind throws a NullPointerException naming that
 * view's resource id instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.GridElementLayout;
import app.resources.ResourceIds;

/**
 * {@link ViewBinding} for a scroll view with two buttons and a grid element layout.
 */
public final class ScrollGridBinding implements ViewBinding {
    private final NestedScrollView root;
    public final Button firstButton;
    public final Button secondButton;
    public final GridElementLayout gridLayout;

    private ScrollGridBinding(NestedScrollView root, Button firstButton, Button secondButton, GridElementLayout gridLayout) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.gridLayout = gridLayout;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Factory method to create an instance from an inflated view
     * @param rootView inflated view
     * @return new instance of {@link ScrollGridBinding} from inflated view
     */
    public static ScrollGridBinding bind(View rootView) {
        // id is updated before each lookup, so after a failed lookup it still names the missing
        // view. For example, it is ResourceIds.gridLayout when only the two buttons exist.
        int id = ResourceIds.firstButton;
        Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = ResourceIds.secondButton;
            Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = ResourceIds.gridLayout;
                GridElementLayout gridLayout = (GridElementLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (gridLayout != null) {
                    // The root view is cast to NestedScrollView, so a root of another type throws
                    // ClassCastException here.
                    return new ScrollGridBinding((NestedScrollView) rootView, firstButton, secondButton, gridLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.GridElementLayout;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a frame holding a grid element and one button. The root is also exposed as the
 * container.
 */
public final class FrameButtonBinding implements ViewBinding {
    private final FrameLayout root;
    public final GridElementLayout gridElement;
    public final FrameLayout container;
    public final Button actionButton;

    private FrameButtonBinding(FrameLayout root, GridElementLayout gridElement, FrameLayout container, Button actionButton) {
        this.root = root;
        this.gridElement = gridElement;
        this.container = container;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameButtonBinding bind(View view) {
        int id = ResourceIds.gridElement;
        GridElementLayout gridElement1 = (GridElementLayout) ViewBindings.findChildViewById(view, id);
        if (gridElement1 != null) {
            FrameLayout container = (FrameLayout) view;
            id = ResourceIds.actionButton;
            Button button1 = (Button) ViewBindings.findChildViewById(view, id);
            if (button1 != null) {
                // root and container are the same FrameLayout.
                return new FrameButtonBinding(container, gridElement1, container, button1);
            }
        }
        // Names the missing grid element or button in the exception.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

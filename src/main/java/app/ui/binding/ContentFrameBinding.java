package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the content frame layout.
 */
@SuppressWarnings("ALL")
public final class ContentFrameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ToolbarBinding header;

    @NonNull
    public final FrameLayout frame;

    private ContentFrameBinding(
            @NonNull LinearLayout root,
            @NonNull ToolbarBinding header,
            @NonNull FrameLayout frame
    ) {
        this.root = root;
        this.header = header;
        this.frame = frame;
    }

    /**
     * Gets the root layout for this {@link LinearLayout}.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Returns a new instance of {@link ContentFrameBinding}
     * for the given view. It is assumed that the given view is an
     * {@link LinearLayout}
     *
     * @param root the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static ContentFrameBinding bind(@NonNull View root) {
        // View references
        int viewId = ResourceIds.contentToolbar;
        // The header here uses the content toolbar ID, not the shared header toolbar ID.
        missingId: {
            View headerView = ViewBindings.findChildViewById(root, viewId);
            if (headerView == null) {
                break missingId;
            }

            // Toolbar sub-binding is built immediately, so its failure precedes the frame check.
            final ToolbarBinding header = ToolbarBinding.bind(headerView);
            viewId = ResourceIds.contentFrame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
            if (frame == null) {
                break missingId;
            }

            // Root must be a LinearLayout, checked by cast only after both views are found.
            return new ContentFrameBinding((LinearLayout) root, header, frame);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}

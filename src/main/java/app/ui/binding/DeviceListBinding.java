package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the device list layout.
 */
@SuppressWarnings("ALL")
public final class DeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ToolbarBinding header;

    @NonNull
    public final RecyclerView list;

    private DeviceListBinding(
            @NonNull LinearLayout root,
            @NonNull ToolbarBinding header,
            @NonNull RecyclerView list
    ) {
        this.root = root;
        this.header = header;
        this.list = list;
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
     * Returns a new instance of {@link DeviceListBinding}
     * for the given view. It is assumed that the given view is an
     * {@link LinearLayout}
     *
     * @param root the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static DeviceListBinding bind(@NonNull View root) {
        // View references
        int viewId = ResourceIds.headerToolbar;
        // Any missing view breaks to the throw with its ID in viewId.
        missingId: {
            View headerView = ViewBindings.findChildViewById(root, viewId);
            if (headerView == null) {
                break missingId;
            }

            // Toolbar binding is built before the list lookup, so its own failure comes first.
            final ToolbarBinding header = ToolbarBinding.bind(headerView);
            viewId = ResourceIds.deviceList;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
            if (list == null) {
                break missingId;
            }

            // Root is cast after all lookups; a wrong root type gives ClassCastException.
            return new DeviceListBinding((LinearLayout) root, header, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}

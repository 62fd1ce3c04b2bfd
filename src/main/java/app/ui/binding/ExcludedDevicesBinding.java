package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.ExcludedDevicesEmptyView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the excluded devices layout.
 */
@SuppressWarnings("ALL")
public final class ExcludedDevicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ToolbarBinding header;

    @NonNull
    public final ExcludedDevicesEmptyView emptyView;

    @NonNull
    public final RecyclerView list;

    private ExcludedDevicesBinding(
            @NonNull LinearLayout root,
            @NonNull ToolbarBinding header,
            @NonNull ExcludedDevicesEmptyView emptyView,
            @NonNull RecyclerView list
    ) {
        this.root = root;
        this.header = header;
        this.emptyView = emptyView;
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
     * Returns a new instance of {@link ExcludedDevicesBinding}
     * for the given view. It is assumed that the given view is an
     * {@link LinearLayout}
     *
     * @param root the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static ExcludedDevicesBinding bind(@NonNull View root) {
        // View references
        int viewId = ResourceIds.headerToolbar;
        // Each lookup updates viewId first so the throw below names the view that was actually
        // absent.
        missingId: {
            View headerView = ViewBindings.findChildViewById(root, viewId);
            if (headerView == null) {
                break missingId;
            }

            // The header view is wrapped in its own ToolbarBinding; that bind can fail
            // independently of this one.
            final ToolbarBinding header = ToolbarBinding.bind(headerView);
            viewId = ResourceIds.excludedDevicesEmptyView;
            ExcludedDevicesEmptyView emptyView = (ExcludedDevicesEmptyView) ViewBindings.findChildViewById(root, viewId);
            if (emptyView == null) {
                break missingId;
            }

            viewId = ResourceIds.deviceList;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
            if (list == null) {
                break missingId;
            }

            return new ExcludedDevicesBinding((LinearLayout) root, header, emptyView, list);
        }
        // Only reachable via break, with viewId naming the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}

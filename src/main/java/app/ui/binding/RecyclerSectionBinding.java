/*
 * Binds a section layout with a toolbar header, a content layout and a RecyclerView under a
 * LinearLayout root. bind looks the three children up in order and wraps the header in a
 * ToolbarBinding. It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class RecyclerSectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ToolbarBinding headerInclude;

    /**
     * Holds the LinearLayout found by the content id.
     */
    public final LinearLayout emptyDataSet;

    /**
     * Holds the RecyclerView found by the list id.
     */
    public final RecyclerView offlineDevicesRecycler;

    private RecyclerSectionBinding(LinearLayout rootView,
                             ToolbarBinding headerInclude,
                             LinearLayout contentLayout,
                             RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.emptyDataSet = contentLayout;
        this.offlineDevicesRecycler = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerSectionBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        missingId: {
            id = ResourceIds.recyclerSectionHeader;
            View headerInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // The nested binding is built before the later children are checked. A failure inside
            // ToolbarBinding.bind therefore surfaces before this method could report a missing
            // content or list view.
            ToolbarBinding headerInclude_binding = ToolbarBinding.bind(headerInclude);

            id = ResourceIds.recyclerSectionContent;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.recyclerSectionList;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new RecyclerSectionBinding((LinearLayout) rootView, headerInclude_binding,
                    contentLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

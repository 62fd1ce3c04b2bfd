/*
 * Binds a ConstraintLayout-rooted layout that holds an included header and a RecyclerView of
 * items. bind looks up the header include, wraps it in its own binding, and then looks up the
 * recycler. It throws a NullPointerException naming the resource of the first view it cannot find;
 * the private constructor only stores the results.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with an included header and an item list.
 */
public final class ListLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MultiListBinding headerBinding;

    @NonNull
    public final RecyclerView itemRecycler;

    private ListLayoutBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MultiListBinding headerBinding,
                              @NonNull RecyclerView itemRecycler) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.itemRecycler = itemRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View rootView) {
        // The header is bound before the recycler is looked up, so a header whose own views are
        // missing fails inside MultiListBinding.bind first.
        int id = ResourceIds.header_include;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        MultiListBinding headerBinding = MultiListBinding.bind(headerView);
        id = ResourceIds.item_recycler;
        RecyclerView itemRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (itemRecycler == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Casting the root throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return new ListLayoutBinding((ConstraintLayout) rootView, headerBinding, itemRecycler);
    }
}

/*
 * Binds a LinearLayout root that must hold a RecyclerView and a header bound through
 * TitleStatusBinding. The root may also hold an empty-state block and a LinearLayout panel. The
 * two required children are checked first, and a missing one throws a NullPointerException naming
 * its id. The two optional children are stored as null when absent, so code using emptyState or
 * footerLayout must check for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * ViewBinding for a layout with a recycler list, a header area,
 * an optional empty state and an optional footer panel.
 */
public final class ListWithHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** Main list. */
    @NonNull
    public final RecyclerView recyclerView;

    /** Section header. */
    @NonNull
    public final TitleStatusBinding listHeader;

    /**
     * Null when the layout has no empty_state child.
     */
    @Nullable
    public final DividedContentBinding emptyState;

    /**
     * Filled from the content_container child, and null when that child is absent.
     */
    @Nullable
    public final LinearLayout footerLayout;

    private ListWithHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull TitleStatusBinding listHeader,
            @Nullable DividedContentBinding emptyState,
            @Nullable LinearLayout footerLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.listHeader = listHeader;
        this.emptyState = emptyState;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithHeaderBinding bind(@NonNull View view) {
        int id;
        View child;

        id = ResourceIds.main_list;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        RecyclerView recyclerView = (RecyclerView) child;

        id = ResourceIds.list_header;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        TitleStatusBinding listHeader = TitleStatusBinding.bind(child);

        id = ResourceIds.empty_state;
        child = ViewBindings.findChildViewById(view, id);
        // A missing empty_state is allowed: DividedContentBinding.bind is skipped and null is
        // stored instead of throwing.
        DividedContentBinding emptyState = child != null
                ? DividedContentBinding.bind(child) : null;

        id = ResourceIds.content_container;
        // Casting a null result yields null, so an absent content_container leaves footerLayout
        // null. A present view of another type still throws ClassCastException.
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

        return new ListWithHeaderBinding((LinearLayout) view, recyclerView, listHeader,
                emptyState, footerLayout);
    }
}

/*
 * Binds a LinearLayout root to a header bound through TitleStatusBinding, an optional empty-state
 * block, an optional LinearLayout and a required RecyclerView. Required children throw a
 * NullPointerException naming the missing id. Optional ones are stored as null. Because list_item
 * is checked before recycler_view, a layout missing both reports list_item.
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
 * ViewBinding for a layout with a list item header, an optional empty state,
 * an optional content container and a recycler view.
 */
public final class RecyclerContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding over the list_item child. TitleStatusBinding.bind may itself throw for
     * children it requires.
     */
    @NonNull
    public final TitleStatusBinding listItem;

    @Nullable
    public final DividedContentBinding emptyState;

    @Nullable
    public final LinearLayout contentLayout;

    /** Content recycler. */
    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerContentBinding(@NonNull LinearLayout rootView,
            @NonNull TitleStatusBinding listItem,
            @Nullable DividedContentBinding emptyState,
            @Nullable LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.listItem = listItem;
        this.emptyState = emptyState;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerContentBinding bind(@NonNull View view) {
        int id;
        View child;

        id = ResourceIds.list_item;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        TitleStatusBinding listItem = TitleStatusBinding.bind(child);

        id = ResourceIds.empty_state;
        child = ViewBindings.findChildViewById(view, id);
        // A missing empty_state is not an error: the nested bind is skipped and the field stays
        // null.
        DividedContentBinding emptyState = child != null
                ? DividedContentBinding.bind(child) : null;

        id = ResourceIds.content_container;
        // Null when no content_container child exists. A present view that is not a LinearLayout
        // throws ClassCastException.
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

        id = ResourceIds.recycler_view;
        // The cast runs before the null check. Casting null is legal in Java, so a missing
        // recycler_view still reaches the NullPointerException below.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        return new RecyclerContentBinding((LinearLayout) view, listItem,
                emptyState, contentLayout, recyclerView);
    }
}

/*
 * Binds a LinearLayout whose two required children are themselves layouts with their own bindings.
 * bind finds the header_title_bar child and passes it to ToolbarBinding.bind, then passes the
 * footer_containers child to ListContainersBinding.bind, and keeps both nested bindings beside the
 * root. If either child is absent, bind throws before any binding object is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * ViewBinding for the list header layout.
 * Shows a title bar above a set of containers.
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** Toolbar. */
    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final ListContainersBinding footerBinding;

    private HeaderBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar,
            @NonNull ListContainersBinding footerBinding) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Children are searched among the descendants of view, not view itself. The root must be a
     * LinearLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        int id;
        View child;

        id = ResourceIds.header_title_bar;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            // getResourceName turns the numeric id into its resource name, so the message names
            // the child the layout lacks.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        ToolbarBinding titleBar = ToolbarBinding.bind(child);

        id = ResourceIds.footer_containers;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        ListContainersBinding footerBinding = ListContainersBinding.bind(child);

        return new HeaderBinding((LinearLayout) view, titleBar, footerBinding);
    }
}

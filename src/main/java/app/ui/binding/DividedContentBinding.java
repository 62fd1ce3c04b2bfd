/*
 * Binds a LinearLayout root holding a FrameLayout container and a divider view, and requires both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class DividedContentBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final FrameLayout container;
    public final LinearLayout content;
    public final View divider;

    private DividedContentBinding(LinearLayout rootLayout, FrameLayout container,
            LinearLayout content, View divider) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.content = content;
        this.divider = divider;
    }

    public static DividedContentBinding bind(View view) {
        int id = ResourceIds.contentContainer;
        FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (container != null) {
            // The root itself becomes the content field, so rootLayout and content always refer to
            // the same LinearLayout.
            LinearLayout content = (LinearLayout) view;
            id = ResourceIds.divider;
            // The divider is kept as a plain View, so a view of any type with this id satisfies
            // the lookup.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                return new DividedContentBinding(content, container, content, divider);
            }
        }
        // id is contentContainer if the container was missing; otherwise it is divider.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}

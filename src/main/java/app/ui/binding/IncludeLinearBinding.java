/*
 * Binds a LinearLayout that contains an included toolbar layout and an action button. bind finds
 * the included view by id, wraps it with ToolbarBinding.bind, then finds the button. The
 * contentLayout field is the root itself, so rootView and contentLayout refer to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class IncludeLinearBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ToolbarBinding headerInclude;

    public final Button actionButton;

    public final LinearLayout contentLayout;

    private IncludeLinearBinding(LinearLayout rootView,
            ToolbarBinding headerInclude, Button actionButton,
            LinearLayout contentLayout) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludeLinearBinding bind(View view) {
        int id;
        missingId: {
            id = ResourceIds.headerInclude;
            View headerInclude = ViewBindings.findChildViewById(view, id);
            if (headerInclude == null) {
                break missingId;
            }
            // The included layout gets its own binding object, so its children are reached through
            // headerInclude and not directly on this class.
            ToolbarBinding binding_headerInclude = ToolbarBinding.bind(headerInclude);

            id = ResourceIds.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            LinearLayout contentLayout = (LinearLayout) view;

            return new IncludeLinearBinding((LinearLayout) view, binding_headerInclude,
                    actionButton, contentLayout);
        }
        // Only the include and the button are searched by id, so only their names can appear in
        // this message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}

/*
 * Wraps a layout with a toolbar and an action button, looking both up under the given root and
 * binding the toolbar view as a nested ToolbarBinding. A child that cannot be found stops the
 * lookup and raises a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class IncludedButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button actionButton;

    public final ToolbarBinding includedBinding;

    private IncludedButtonBinding(LinearLayout rootView, ToolbarBinding includedBinding,
            Button actionButton) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludedButtonBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = ResourceIds.includedToolbar;
            View innerCardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // If the toolbar view is absent, id still holds includedToolbar when the block is
            // left, so the exception message points at the toolbar.
            if (innerCardView == null) {
                break missingId;
            }
            ToolbarBinding includedBinding = ToolbarBinding.bind(innerCardView);

            id = ResourceIds.actionButton;
            Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new IncludedButtonBinding((LinearLayout) rootView, includedBinding,
                    actionButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and itself throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

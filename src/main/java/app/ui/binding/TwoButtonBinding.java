/*
 * Looks up two buttons under an already inflated LinearLayout root and exposes them with the root;
 * the first button that cannot be found stops the lookup with a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class TwoButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    private TwoButtonBinding(LinearLayout rootView, Button firstButton, Button secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TwoButtonBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = ResourceIds.firstButton;
            Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.secondButton;
            Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException even when
            // both buttons are found.
            return new TwoButtonBinding((LinearLayout) rootView, firstButton, secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

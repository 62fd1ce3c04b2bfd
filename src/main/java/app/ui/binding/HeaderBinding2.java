/*
 * Binds an included header by finding its back button, spacer and title under the root in that
 * order. The first one missing ends the search with an exception that names its id; otherwise all
 * three are kept with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/** View binding of an included header: back button, spacer and title. */
public final class HeaderBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final View spacer;

    @NonNull
    public final TextView titleView;

    private HeaderBinding2(@NonNull View rootView, @NonNull ImageView backButton,
            @NonNull View spacer, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.spacer = spacer;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view's id.
        // The return inside is the only way out when all three views are present.
        missingId: {
            id = ResourceIds.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = ResourceIds.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = ResourceIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new HeaderBinding2(rootView, backButton, spacer, titleView);
        }
        // For a missing spacer, id equals ResourceIds.spacer here, so the message carries that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

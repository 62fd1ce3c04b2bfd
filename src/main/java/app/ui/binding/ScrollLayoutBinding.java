/*
 * Collects five views from a NestedScrollView layout: title and subtitle text, primary and
 * secondary buttons and an image. bind searches for them by id in the order title, primary button,
 * secondary button, subtitle, icon. It stops at the first missing one and throws a
 * NullPointerException naming it; otherwise it casts the root and returns the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollLayoutBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final TextView titleView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView subtitleView;

    public final ImageView iconView;

    private ScrollLayoutBinding(NestedScrollView rootView, TextView titleView,
            Button primaryButton, Button secondaryButton,
            TextView subtitleView, ImageView iconView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ScrollLayoutBinding bind(View view) {
        // The id variable outlives the labeled block so the code after it can read which lookup
        // failed.
        int id;
        missingId: {
            id = ResourceIds.scrollTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.scrollPrimaryButton;
            Button primaryButton = (Button) ViewBindings.findChildViewById(view, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.scrollSecondaryButton;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(view, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.scrollSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ResourceIds.scrollIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            // A root that is not a NestedScrollView fails this cast with ClassCastException even
            // when every child was found.
            return new ScrollLayoutBinding((NestedScrollView) view, titleView, primaryButton,
                    secondaryButton, subtitleView, iconView);
        }
        // For example, if only the icon is missing, the four earlier lookups succeed, id ends as
        // ResourceIds.scrollIcon, and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}

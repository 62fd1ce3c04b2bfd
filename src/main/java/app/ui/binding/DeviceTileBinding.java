/*
 * Looks up the four child views of a device tile layout and holds them with the ConstraintLayout
 * root, throwing as soon as one is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class DeviceTileBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final Button action;

    private DeviceTileBinding(ConstraintLayout rootLayout, ImageView icon, TextView title,
            TextView subtitle, Button action) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    public static DeviceTileBinding bind(View view) {
        // id always holds the id looked up last, so when a lookup fails the message below names
        // that view. For example, a missing subtitle leaves id at tileSubtitle, and the action is
        // never looked up.
        int id = ResourceIds.tileIcon;
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ResourceIds.tileTitle;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ResourceIds.tileSubtitle;
                TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ResourceIds.tileAction;
                    Button action = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (action != null) {
                        // The root is cast only after all four children are found, so a root that
                        // is not a ConstraintLayout throws ClassCastException only at this point.
                        return new DeviceTileBinding((ConstraintLayout) view, icon, title, subtitle, action);
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name of the missing id, so the message
        // identifies the view by name rather than by number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}

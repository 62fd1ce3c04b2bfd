/*
 * Binds a ConstraintLayout-rooted layout holding an icon and a text label, with the root itself
 * also exposed as container. bind finds the icon, then casts the root, then finds the label, and
 * constructs the holder only when both lookups succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class ImageTextLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView label;

    private ImageTextLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView icon,
        @NonNull ConstraintLayout container,
        @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextLayoutBinding bind(@NonNull View rootView) {
        int id;
        id=ResourceIds.icon;
        ImageView icon=ViewBindings.findChildViewById(rootView,id);
        if(icon!=null){
            // container is the root itself, obtained by cast because the child search never
            // matches the root; a root of another type throws ClassCastException here, after the
            // icon was found.
            ConstraintLayout container=(ConstraintLayout) rootView;
            id=ResourceIds.label;
            TextView label=ViewBindings.findChildViewById(rootView,id);
            if(label!=null){
                return new ImageTextLayoutBinding((ConstraintLayout) rootView,icon,container,label);
            }
        }
        // id names the icon if that lookup failed first, otherwise the label.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

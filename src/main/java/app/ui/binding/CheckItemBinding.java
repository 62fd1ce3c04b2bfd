package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a checkable list row: checkbox, image and three text lines under a LinearLayout root.
 */
public final class CheckItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView detail;

    private CheckItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView detail) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false here on purpose: inflating with true would return the parent,
        // not the row root that bind() expects.
        View root = inflater.inflate(LayoutIds.checkItem, parent, false);
        if (attachToParent) {
            // Only on the attach path; a null parent with attachToParent true throws here.
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view throws with the row already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static CheckItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each required view is checked in order; the first null breaks to the error path
            // below.
            id = ResourceIds.checkItemCheckBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ResourceIds.checkItemImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.checkItemTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.checkItemSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.checkItemDetail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            // Root must be a LinearLayout or this cast throws.
            return new CheckItemBinding((LinearLayout) rootView, checkBox, image, title, subtitle, detail);
        }
        // Resolves the failing numeric ID to a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

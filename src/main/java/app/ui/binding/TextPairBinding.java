package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a label and value pair under a ConstraintLayout root.
 */
public final class TextPairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    private TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the returned view is the pair's own root; attaching, if asked,
        // happens by hand below.
        View root = inflater.inflate(LayoutIds.textPair, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, despite the @Nullable
            // annotation.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws with the root already in parent.
        return bind(root);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.textPairLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds.textPairValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Root must be a ConstraintLayout; another root type throws ClassCastException here.
            return new TextPairBinding((ConstraintLayout) rootView, label, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

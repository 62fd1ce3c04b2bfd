/*
 * Builds the binding for the instructions page by inflating layout S5 or by taking an existing
 * view, and keeps its one required button. bind throws when the button is missing, naming its
 * resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * The Speedport Smart setup instructions page (layout S5) and its button.
 */
public final class SpeedPortInstructionsBinding implements ViewBinding {
    private final View rootView;

    public final Button button;

    private SpeedPortInstructionsBinding(View rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static SpeedPortInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the page root bind expects. When
        // attachToParent is true, the parent receives the root through addView.
        View root = inflater.inflate(LayoutIds.S5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpeedPortInstructionsBinding bind(@NonNull View rootView) {
        // The lookup covers rootView itself and all of its descendants.
        Button button = rootView.findViewById(ResourceIds.speedPortInstructionsButton);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.speedPortInstructionsButton));
        }
        return new SpeedPortInstructionsBinding(rootView, button);
    }
}

/*
 * Builds the binding for the instructions page by inflating layout u2 or by taking an existing
 * view. It requires the button with id ok inside that view and throws when it is absent.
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
 * The Home Base setup instructions page (layout u2) and its button.
 */
public final class HomeBaseInstructionsBinding implements ViewBinding {
    private final View rootView;

    public final Button button;

    private HomeBaseInstructionsBinding(View rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static HomeBaseInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on. The inflater gets false so it returns the page root
        // rather than the parent, and addView attaches the root afterwards.
        View root = inflater.inflate(LayoutIds.u2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBaseInstructionsBinding bind(@NonNull View rootView) {
        // findViewById also matches the root itself if it carries this id.
        Button button = rootView.findViewById(ResourceIds.ok);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.ok));
        }
        return new HomeBaseInstructionsBinding(rootView, button);
    }
}

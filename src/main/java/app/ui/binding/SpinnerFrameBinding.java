package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a frame with an included toolbar, a container and a spinner under a LinearLayout root.
 */
public final class SpinnerFrameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleStatusBinding toolbar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatSpinner spinner;

    private SpinnerFrameBinding(@NonNull LinearLayout rootView, @NonNull TitleStatusBinding toolbar,
            @NonNull FrameLayout container, @NonNull AppCompatSpinner spinner) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.spinnerFrameToolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is bound as soon as it is found, so a missing view inside it fails
            // before container and spinner are even looked up.
            TitleStatusBinding toolbarBinding = TitleStatusBinding.bind(toolbar);

            id = ResourceIds.spinnerFrameContainer;
            // container must be a FrameLayout; another layout type with this ID would not match.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.spinnerFrameSpinner;
            AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            // The cast runs only after all three parts are found.
            return new SpinnerFrameBinding((LinearLayout) rootView, toolbarBinding, container, spinner);
        }
        // Names only direct children of this layout; a failure inside the toolbar reports through
        // TitleStatusBinding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

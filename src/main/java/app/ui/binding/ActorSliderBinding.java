/*
 * Resolves the child views of an already inflated actor slider layout and keeps them as final
 * fields, so callers reach each view without repeating the lookup. bind is the only way to build
 * an instance. It looks up five child ids in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names that id. If all are found, it casts the given root to
 * ConstraintLayout and hands every view to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.ActorSliderButton;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the actor slider item layout.
 */
@SuppressWarnings("ALL")
public final class ActorSliderBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout sliderContainer;

    @NonNull
    public final ActorSliderButton slider;

    @NonNull
    public final TextView minLabel;

    @NonNull
    public final TextView maxLabel;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActorSliderBinding(
            @NonNull ConstraintLayout root,
            @NonNull View divider,
            @NonNull LinearLayout sliderContainer,
            @NonNull ActorSliderButton slider,
            @NonNull TextView minLabel,
            @NonNull TextView maxLabel
    ) {
        this.root = root;
        this.divider = divider;
        this.sliderContainer = sliderContainer;
        this.slider = slider;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    /**
     * Gets the root layout for this {@link ConstraintLayout}.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns a new instance of {@link ActorSliderBinding}
     * for the given view. It is assumed that the given view is an
     * {@link ConstraintLayout}
     *
     * @param root the root view of the layout
     * @return a new instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static ActorSliderBinding bind(@NonNull View root) {
        // View references
        int viewId = ResourceIds.actorSliderDivider;
        // Each failed lookup breaks out of this labelled block to the throw below. viewId is
        // updated before every lookup, so at that point it still holds the id that failed.
        missingId: {
            View divider = ViewBindings.findChildViewById(root, viewId);
            if (divider == null) {
                break missingId;
            }

            viewId = ResourceIds.actorSliderContainer;
            // If the view with this id has another type, the cast throws ClassCastException
            // instead of returning null.
            LinearLayout sliderContainer = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (sliderContainer == null) {
                break missingId;
            }

            viewId = ResourceIds.actorSliderButton;
            ActorSliderButton slider = (ActorSliderButton) ViewBindings.findChildViewById(root, viewId);
            if (slider == null) {
                break missingId;
            }

            viewId = ResourceIds.actorSliderMinLabel;
            TextView minLabel = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (minLabel == null) {
                break missingId;
            }

            viewId = ResourceIds.actorSliderMaxLabel;
            TextView maxLabel = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (maxLabel == null) {
                break missingId;
            }

            // The root itself is never looked up. This cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new ActorSliderBinding((ConstraintLayout) root, divider, sliderContainer, slider,
                    minLabel, maxLabel);
        }
        // Example: if the divider and container are found but the slider is not, viewId equals
        // ResourceIds.actorSliderButton here, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}

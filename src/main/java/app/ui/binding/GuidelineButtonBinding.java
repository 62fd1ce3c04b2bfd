/*
 * Binds a ConstraintLayout root that holds an icon, a button and two guidelines, and gives typed
 * final references to each. Instances are made only by bind, which checks the four ids in order
 * and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class GuidelineButtonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final Guideline startGuideline;

    public final Button actionButton;

    public final Guideline endGuideline;

    private GuidelineButtonBinding(ConstraintLayout rootView, ImageView iconView,
                                   Guideline startGuideline, Button actionButton,
                                   Guideline endGuideline) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.startGuideline = startGuideline;
        this.actionButton = actionButton;
        this.endGuideline = endGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The casts mean a view that has one of these ids but the wrong type fails with
     * ClassCastException, not with the missing-view message.
     */
    public static GuidelineButtonBinding bind(View rootView) {
        int id;
        // A break leaves id set to the failed lookup and leads to the error below. The return is
        // reached only when all four views exist.
        missingId: {
            id = ResourceIds.guidelineIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.startGuideline;
            Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = ResourceIds.guidelineActionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.endGuideline;
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            return new GuidelineButtonBinding((ConstraintLayout) rootView, iconView, startGuideline,
                    actionButton, endGuideline);
        }
        // getResourceName turns the failed id into a readable name for the message. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

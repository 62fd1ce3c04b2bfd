/*
 * Gives typed access to a ConstraintLayout screen holding a button, two frames and two text views.
 * bind resolves five child ids in a fixed order and returns a binding only when all are found; the
 * first absent id is reported by resource name in a NullPointerException. The root must be a
 * ConstraintLayout, and getRoot returns it unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class ConstraintButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final FrameLayout secondFrame;

  private ConstraintButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull FrameLayout firstFrame, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull FrameLayout secondFrame) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstFrame = firstFrame;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondFrame = secondFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw, so reaching it means
    // the lookup for the current id returned null.
    missingId: {
      id = ResourceIds.constraint_action_button;
      // The order of these lookups decides which id is reported when several are missing.
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.constraint_first_frame;
      FrameLayout firstFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = ResourceIds.constraint_first_text;
      TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.constraint_second_text;
      TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.constraint_second_frame;
      FrameLayout secondFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // The root cast comes last, after all child lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child was found.
      return new ConstraintButtonBinding((ConstraintLayout) rootView, actionButton, firstFrame,
          firstText, secondText, secondFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

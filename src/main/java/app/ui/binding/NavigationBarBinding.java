package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a bar with a label and previous and next buttons.
 */
public final class NavigationBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView label;

  public final ImageButton previousButton;

  public final ImageButton nextButton;

  private NavigationBarBinding(ConstraintLayout rootView, TextView label,
      ImageButton previousButton, ImageButton nextButton) {
    this.rootView = rootView;
    this.label = label;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Views are looked up in order and the first absent one is reported by name.
   */
  public static NavigationBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.navigationLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.navigationPreviousButton;
      ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = ResourceIds.navigationNextButton;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws.
      return new NavigationBarBinding((ConstraintLayout) rootView, label, previousButton,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;

import de.meldalio.uikit.GridElementLayout;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a grid screen with three buttons.
 */
public final class GridScreenBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final GridElementLayout grid;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  private GridScreenBinding(NestedScrollView rootView, GridElementLayout grid,
      Button firstButton, Button secondButton, Button thirdButton) {
    this.rootView = rootView;
    this.grid = grid;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in order and stop at the first absent view; id tracks which one failed so the
   * error can name it.
   */
  public static GridScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.gridLayout;
      GridElementLayout grid = (GridElementLayout) ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = ResourceIds.gridFirstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.gridSecondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.gridThirdButton;
      Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise the cast throws.
      return new GridScreenBinding((NestedScrollView) rootView, grid, firstButton, secondButton,
          thirdButton);
    }
    // Resolves the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

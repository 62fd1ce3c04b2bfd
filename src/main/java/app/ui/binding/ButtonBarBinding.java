/*
 * Binds a LinearLayout holding three required Button children into typed fields, so callers reach
 * each button without their own lookups. bind searches for the buttons in a fixed order and throws
 * at the first one absent. getRoot hands back the layout itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  private ButtonBarBinding(LinearLayout rootView, Button firstButton, Button secondButton, Button thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  /**
   * Each step sets id before searching, so when a button is missing, id still holds that button's
   * id for the message below. For example, with the first button present and the second absent,
   * the message names buttonBarSecond. The cast to LinearLayout happens only after all three are
   * found.
   */
  public static ButtonBarBinding bind(View view) {
    int id = ResourceIds.buttonBarFirst;
    Button firstButton = (Button)ViewBindings.findChildViewById(view, id);
    if(firstButton != null) {
      id = ResourceIds.buttonBarSecond;
      Button secondButton = (Button)ViewBindings.findChildViewById(view, id);
      if(secondButton != null) {
        id = ResourceIds.buttonBarThird;
        Button thirdButton = (Button)ViewBindings.findChildViewById(view, id);
        if(thirdButton != null) {
          return new ButtonBarBinding(((LinearLayout)view), firstButton, secondButton, thirdButton);
        }
      }
    }
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  @Override  // androidx.viewbinding.ViewBinding
  public LinearLayout getRoot() {
    return this.rootView;
  }
}

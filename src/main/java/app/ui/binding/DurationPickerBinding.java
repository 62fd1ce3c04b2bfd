/*
 * Binds a ConstraintLayout screen around a duration picker: a RelativeLayout container, two
 * custom-font labels and the DurationPicker itself, all required. bind searches them in a fixed
 * order (container, first label, picker, second label), and the nested checks stop at the first
 * miss. The exception then carries that view's resource name. There is no inflate method here, so
 * the caller must pass a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationPicker;
import androidx.viewbinding.ViewBindings;

public final class DurationPickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout pickerContainer;

  public final CustomFontTextView firstLabel;

  public final DurationPicker durationPicker;

  public final CustomFontTextView secondLabel;

  private DurationPickerBinding(ConstraintLayout rootView, RelativeLayout pickerContainer, CustomFontTextView firstLabel, DurationPicker durationPicker, CustomFontTextView secondLabel) {
    this.rootView = rootView;
    this.pickerContainer = pickerContainer;
    this.firstLabel = firstLabel;
    this.durationPicker = durationPicker;
    this.secondLabel = secondLabel;
  }

  public static DurationPickerBinding bind(View view) {
    // id always tracks the view being searched, so falling through to the throw reports the first
    // missing one. For example, with the container and first label present but no picker, the
    // message names durationPicker.
    int id = ResourceIds.durationPickerContainer;
    RelativeLayout pickerContainer = (RelativeLayout)ViewBindings.findChildViewById(view, id);
    if(pickerContainer != null) {
      id = ResourceIds.durationFirstLabel;
      CustomFontTextView firstLabel = (CustomFontTextView)ViewBindings.findChildViewById(view, id);
      if(firstLabel != null) {
        id = ResourceIds.durationPicker;
        DurationPicker durationPicker = (DurationPicker)ViewBindings.findChildViewById(view, id);
        if(durationPicker != null) {
          id = ResourceIds.durationSecondLabel;
          CustomFontTextView secondLabel = (CustomFontTextView)ViewBindings.findChildViewById(view, id);
          if(secondLabel != null) {
            return new DurationPickerBinding(((ConstraintLayout)view), pickerContainer, firstLabel, durationPicker, secondLabel);
          }
        }
      }
    }
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  @Override  // androidx.viewbinding.ViewBinding
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}

/*
 * Binds the four OptionPicker children of the time picker layout. Unlike a detached layout,
 * inflate requires a parent, inflates the layout's content straight into it, and binds against the
 * parent itself, so the binding's root is that parent. bind looks the pickers up from first to
 * fourth and throws a NullPointerException naming the first id not found.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.timePicker.OptionPicker;

import androidx.viewbinding.ViewBindings;

public final class TimePickerLayoutBinding implements ViewBinding {
  /**
   * The root is typed as a plain View because it is whatever container was handed to inflate or
   * bind, and no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OptionPicker firstPicker;

  @NonNull
  public final OptionPicker secondPicker;

  @NonNull
  public final OptionPicker thirdPicker;

  @NonNull
  public final OptionPicker fourthPicker;

  private TimePickerLayoutBinding(@NonNull View rootView, @NonNull OptionPicker firstPicker,
      @NonNull OptionPicker secondPicker, @NonNull OptionPicker thirdPicker,
      @NonNull OptionPicker fourthPicker) {
    this.rootView = rootView;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.thirdPicker = thirdPicker;
    this.fourthPicker = fourthPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The explicit check fails fast, because this layout can only be inflated into an existing
    // parent and there is no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and its return value is not kept;
    // bind(parent) then searches for the pickers inside that parent.
    inflater.inflate(LayoutIds.time_picker_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static TimePickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the first absent picker in order is reported; for example, if both the second and the
    // fourth are absent, the message names second_picker.
    missingId: {
      id = ResourceIds.first_picker;
      OptionPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = ResourceIds.second_picker;
      OptionPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = ResourceIds.third_picker;
      OptionPicker thirdPicker = ViewBindings.findChildViewById(rootView, id);
      if (thirdPicker == null) {
        break missingId;
      }

      id = ResourceIds.fourth_picker;
      OptionPicker fourthPicker = ViewBindings.findChildViewById(rootView, id);
      if (fourthPicker == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View works as long as it contains all
      // four pickers.
      return new TimePickerLayoutBinding(rootView, firstPicker, secondPicker, thirdPicker,
          fourthPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

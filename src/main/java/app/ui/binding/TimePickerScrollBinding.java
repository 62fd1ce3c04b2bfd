/*
 * Gives typed access to a scrolling picker screen under a ScrollView root: an image, a confirm
 * button, a title, a subtitle and an OptionPicker. bind is the only way to build one. It resolves
 * the five ids in order and either returns a binding with every field set or throws, naming the
 * first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.timePicker.OptionPicker;
import de.meldalio.uikit.button.CustomButton;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

public final class TimePickerScrollBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ImageView imageView;

  public final CustomButton confirmButton;

  public final CustomFontTextView titleText;

  public final CustomFontTextView subtitleText;

  public final OptionPicker timePicker;

  private TimePickerScrollBinding(ScrollView rootView, ImageView imageView,
      CustomButton confirmButton, CustomFontTextView titleText,
      CustomFontTextView subtitleText, OptionPicker timePicker) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timePicker = timePicker;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's ScrollView root. Any other root type makes the cast in the
   * return throw ClassCastException, even when all children are found.
   */
  public static TimePickerScrollBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still names the view that failed.
    missingId: {
      id = ResourceIds.pickerImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.pickerConfirmButton;
      CustomButton confirmButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.pickerTitle;
      CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.pickerSubtitle;
      CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.timePicker;
      OptionPicker timePicker = (OptionPicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new TimePickerScrollBinding((ScrollView) rootView, imageView, confirmButton, titleText,
          subtitleText, timePicker);
    }
    // Example: if the OptionPicker is the only absent view, the first four lookups pass and the
    // fifth breaks out with id equal to ResourceIds.timePicker. Its resource name then appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

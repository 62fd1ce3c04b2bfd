package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;
import resources.ResourceIds;

/**
 * Binding for a checkable option row: a checkbox, a radio button, a switch and a title.
 */
public final class CheckableOptionsBinding implements ViewBinding {
  /**
   * Every view below is required; bind throws before construction if any one is missing, so none
   * is null.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final RelativeLayout contentLayout;

  private CheckableOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatRadioButton radioButton,
      @NonNull CustomFontTextView titleText, @NonNull SwitchCompat toggleSwitch,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the first missing view; later views are not
    // looked up.
    missingId: {
      id = ResourceIds.checkableOptionsCheckBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.checkableOptionsRadioButton;
      AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ResourceIds.checkableOptionsTitle;
      CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.checkableOptionsSwitch;
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = ResourceIds.checkableOptionsContent;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, otherwise it throws ClassCastException.
      return new CheckableOptionsBinding((RelativeLayout) rootView, checkBox, radioButton,
          titleText, toggleSwitch, contentLayout);
    }
    // The thrown message carries the resource name of the missing view instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout row of an icon, a custom-font label and a SwitchCompat toggle, all
 * required. bind searches them in that order and throws a NullPointerException naming the first
 * one absent. The row exposes the views only and attaches no listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

public final class ToggleRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final CustomFontTextView label;

  public final SwitchCompat toggle;

  private ToggleRowBinding(LinearLayout rootView, ImageView icon, CustomFontTextView label, SwitchCompat toggle) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.toggle = toggle;
  }

  public static ToggleRowBinding bind(View view) {
    int id = ResourceIds.toggleRowIcon;
    ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
    if(icon != null) {
      id = ResourceIds.toggleRowLabel;
      CustomFontTextView label = (CustomFontTextView)ViewBindings.findChildViewById(view, id);
      if(label != null) {
        id = ResourceIds.toggleRowSwitch;
        SwitchCompat toggle = (SwitchCompat)ViewBindings.findChildViewById(view, id);
        if(toggle != null) {
          // The root cast to LinearLayout comes only after all three children are found, so a root
          // of another type throws ClassCastException here rather than the missing-view message.
          return new ToggleRowBinding(((LinearLayout)view), icon, label, toggle);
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

/*
 * Gives typed access to the views of the dismiss_alarm_toggle_layout, rooted in a
 * ConstraintLayout. The views are a RelativeLayout toggle container, a plain divider view and a
 * text label. inflate builds the layout and calls bind. bind checks the three ids in that order
 * and throws a NullPointerException naming the first absent one.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DismissAlarmToggleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout toggleContainer;

  /**
   * Typed as plain View, so any widget carrying the dismiss_divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  private DismissAlarmToggleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout toggleContainer, @NonNull View divider, @NonNull TextView label) {
    this.rootView = rootView;
    this.toggleContainer = toggleContainer;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DismissAlarmToggleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(LayoutIds.dismiss_alarm_toggle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DismissAlarmToggleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set, which is how the error path knows which view
    // was missing.
    missingId: {
      id = ResourceIds.dismiss_toggle_container;
      RelativeLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = ResourceIds.dismiss_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.dismiss_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root happens only after the three children are found.
      return new DismissAlarmToggleLayoutBinding((ConstraintLayout) rootView, toggleContainer,
          divider, label);
    }
    // Only reached through a break. For example, without dismiss_label the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

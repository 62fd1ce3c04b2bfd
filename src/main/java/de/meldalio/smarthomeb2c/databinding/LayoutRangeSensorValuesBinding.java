/*
 * Binds a RelativeLayout root holding a divider and a value text to typed fields. inflate builds
 * the layout without attaching it, adds it to the parent when asked, and then passes the root to
 * bind. bind looks up each required child by id in a fixed order, and either builds the binding or
 * throws a NullPointerException that names the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutRangeSensorValuesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View divider;

  public final TextView valueText;

  private LayoutRangeSensorValuesBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.divider = divider;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRangeSensorValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, but returns
    // the inflated root itself, which addView then attaches; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.layout_range_sensor_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRangeSensorValuesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id still holds the
    // id that was being searched when the break happened.
    missingId: {
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is given a root that is not a RelativeLayout.
      return new LayoutRangeSensorValuesBinding((RelativeLayout) rootView, divider, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

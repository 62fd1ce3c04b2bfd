/*
 * Binds a LinearLayout row holding a feature title text and a ToggleBar to typed fields. inflate
 * creates the row unattached, adds it to the parent when requested, and then calls bind. bind
 * finds both children by id and throws a NullPointerException naming the first id not found.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.ToggleBar;

import androidx.viewbinding.ViewBindings;

public final class SecurityItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Security related feature name
   */
  public final TextView titleText;

  /**
   * Toggle button for the feature with additional information.
   */
  public final ToggleBar toggle;

  private SecurityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ToggleBar toggle) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(LayoutIds.security_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The titleText field comes from the feature_name_text id and toggle from toggle_bar, so
      // field names and layout ids differ; renaming either side means checking the other.
      id = ResourceIds.feature_name_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.toggle_bar;
      ToggleBar toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new SecurityItemBinding((LinearLayout) rootView, titleText, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

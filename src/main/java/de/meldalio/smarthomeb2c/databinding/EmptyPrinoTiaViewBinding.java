/*
 * Gives typed access to the primary and secondary buttons of the empty_care_alarm_view layout,
 * rooted in a LinearLayout. inflate inflates that layout and hands it to bind. bind finds the two
 * buttons by id in order, and the first missing one leads to a NullPointerException naming its id.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyPrinoTiaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private EmptyPrinoTiaViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPrinoTiaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is empty_care_alarm_view. Inflation is unattached, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.empty_care_alarm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPrinoTiaViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still holding the id just tried.
    missingId: {
      id = ResourceIds.care_alarm_primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.care_alarm_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only after both buttons are found.
      return new EmptyPrinoTiaViewBinding((LinearLayout) rootView, primaryButton, secondaryButton);
    }
    // The error message reports the first missing button's resource name, for example
    // care_alarm_primary_button if neither button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

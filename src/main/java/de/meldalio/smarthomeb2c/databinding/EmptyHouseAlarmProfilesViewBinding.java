/*
 * Gives typed access to the two buttons of the empty_house_alarm_profiles_view layout, rooted in a
 * LinearLayout. inflate creates the layout and passes it to bind. bind looks up the primary button
 * first and then the secondary one. It returns a binding only if both exist, and otherwise throws
 * a NullPointerException naming the missing id.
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

public final class EmptyHouseAlarmProfilesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private EmptyHouseAlarmProfilesViewBinding(@NonNull LinearLayout rootView,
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
  public static EmptyHouseAlarmProfilesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added manually, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.empty_house_alarm_profiles_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyHouseAlarmProfilesViewBinding bind(@NonNull View rootView) {
    int id;
    // A break here leaves id on the button that was not found, so the secondary button is never
    // reported while the primary one is also missing.
    missingId: {
      id = ResourceIds.house_alarm_primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.house_alarm_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both lookups succeed.
      return new EmptyHouseAlarmProfilesViewBinding((LinearLayout) rootView, primaryButton,
          secondaryButton);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

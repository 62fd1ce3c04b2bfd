/*
 * Binds a help list row, a LinearLayout with a progress bar, a SwitchCompat, a title text and a
 * divider. inflate builds the row unattached, attaches it on request, and calls bind. bind looks
 * up the four children in that order and throws a NullPointerException with the resource name of
 * the first one it cannot find.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ViewHelpItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  /**
   * The toggle field is filled from the switch_toggle id, titleText from help_title_text and
   * divider from help_divider; these field names do not match their ids.
   */
  public final SwitchCompat toggle;

  public final TextView titleText;

  public final View divider;

  private ViewHelpItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull SwitchCompat toggle, @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toggle = toggle;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.view_help_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared throw after the block, with id still set to the id
    // that was not found.
    missingId: {
      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.switch_toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.help_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.help_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new ViewHelpItemBinding((LinearLayout) rootView, progressBar, toggle, titleText,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

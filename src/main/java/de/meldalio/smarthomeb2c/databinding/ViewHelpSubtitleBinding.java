/*
 * Binds a help subtitle row, a LinearLayout holding one subtitle text. With a single required
 * child, bind checks it directly instead of using a labeled block. inflate builds the row
 * unattached and adds it to the parent only when attachToParent is true.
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

import androidx.viewbinding.ViewBindings;

public final class ViewHelpSubtitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView subtitleText;

  private ViewHelpSubtitleBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(LayoutIds.view_help_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpSubtitleBinding bind(@NonNull View rootView) {
    int id = ResourceIds.subtitle_text;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      // The message carries the resource name of subtitle_text, the only id this binding requires.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new ViewHelpSubtitleBinding((LinearLayout) rootView, subtitleText);
  }
}

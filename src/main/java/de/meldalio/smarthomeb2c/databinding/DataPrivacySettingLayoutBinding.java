/*
 * Gives typed access to the views of the data_privacy_setting_layout, rooted in a RelativeLayout.
 * The views are a title, a description, a link text, an icon, a Switch toggle and a footer text.
 * inflate creates the layout and delegates to bind. bind finds all six children by id in order and
 * fails on the first missing one with a NullPointerException naming that id.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DataPrivacySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final TextView footerText;

  private DataPrivacySettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView linkText,
      @NonNull ImageView icon, @NonNull Switch toggle, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.linkText = linkText;
    this.icon = icon;
    this.toggle = toggle;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the root is added afterwards,
    // and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.data_privacy_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacySettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // names the view that was not found.
    missingId: {
      id = ResourceIds.privacy_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.privacy_description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.privacy_link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = ResourceIds.privacy_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The toggle is a framework Switch, so any id in the layout that resolves to another widget
      // type will not match this field's declared type.
      id = ResourceIds.privacy_toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.privacy_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. A wrong root type therefore only shows up once
      // every child has been found.
      return new DataPrivacySettingLayoutBinding((RelativeLayout) rootView, titleText,
          descriptionText, linkText, icon, toggle, footerText);
    }
    // Reached only by a break. For example, a missing privacy_icon leaves id at that value, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the message details layout to typed public fields: a ScrollView root, two action buttons,
 * an icon, three texts and a footer. inflate inflates without attaching, adds the root to the
 * parent on request, and delegates to bind. bind resolves the seven children in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that carries that id's
 * resource name. The fields are set only through the private constructor, so an instance always
 * holds all seven views.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class MigrationMessageDetailsBinding implements ViewBinding {
  /** The root view which serves as a wrapping container. */
  @NonNull
  private final ScrollView rootView;

  /**
   * Primary action button.
   */
  @NonNull
  public final Button primaryButton;

  /**
   * Secondary action button.
   */
  @NonNull
  public final Button secondaryButton;

  /**
   * Message icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Message title text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Message body text.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Detailed messages text.
   */
  @NonNull
  public final TextView detailText;

  /**
   * The footer is looked up as a plain View, so any view class with that id in the layout
   * satisfies it.
   */
  @NonNull
  public final View footer;

  private MigrationMessageDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView detailText,
      @NonNull View footer) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.detailText = detailText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MigrationMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the inflated view, not the parent, is returned; if
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(LayoutIds.migration_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MigrationMessageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the primary button to the footer; if several views are absent, only the
    // first in this order is reported.
    missingId: {
      id = ResourceIds.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root passed to bind is not a ScrollView.
      return new MigrationMessageDetailsBinding((ScrollView) rootView, primaryButton,
          secondaryButton, icon, titleText, messageText, detailText, footer);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, an
    // absent title text reports the name behind ResourceIds.title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

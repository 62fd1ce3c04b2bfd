/*
 * Gives typed access to the views of the alarm_overview_item layout, whose root is a CardView.
 * inflate creates the layout and hands it to bind. bind looks up six child views by resource id in
 * a fixed order and builds the binding only when every one is found. The first missing id stops
 * the lookup and is reported by name in a NullPointerException.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmOverviewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  private AlarmOverviewItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView icon, @NonNull ImageView statusIcon, @NonNull ImageView actionIcon,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.statusIcon = statusIcon;
    this.actionIcon = actionIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view manually below. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.alarm_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmOverviewItemBinding bind(@NonNull View rootView) {
    // The root itself serves as cardView. A root that is not a CardView therefore fails here with
    // ClassCastException, before any child lookup.
    CardView cardView = (CardView) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // message below names exactly the first missing view.
    missingId: {
      id = ResourceIds.alarm_overview_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.alarm_overview_status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ResourceIds.alarm_overview_action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ResourceIds.alarm_overview_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.alarm_overview_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.alarm_overview_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and cardView.
      return new AlarmOverviewItemBinding((CardView) rootView, cardView, icon, statusIcon,
          actionIcon, titleText, subtitleText, timeText);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message, for example when statusIcon is absent after icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

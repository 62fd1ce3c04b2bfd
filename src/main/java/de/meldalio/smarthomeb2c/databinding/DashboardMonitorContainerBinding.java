/*
 * Holds typed references to the views of the dashboard_monitor_container layout. These include
 * header and subtitle texts, a chevron icon, two ProblematicDevicesView instances, two
 * RecyclerViews, an empty-state text, a close button, an overlay and their containers. inflate
 * builds the layout and passes it to bind, which resolves twelve child ids one after another. bind
 * returns a binding only if all twelve are present; the first absent one ends the search with a
 * NullPointerException that names it.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesView;

/**
 * View binding for the dashboard monitor container, rooted in a MotionLayout that is also exposed
 * as monitorContainer.
 */
public final class DashboardMonitorContainerBinding implements ViewBinding {
  /**
   * Same object as monitorContainer; getRoot returns it typed as a MotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatTextView monitorHeaderText;

  @NonNull
  public final ImageView overviewChevron;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ProblematicDevicesView offlineDevicesView;

  /**
   * Not found by a child lookup: bind fills this field by casting the root view itself.
   */
  @NonNull
  public final MotionLayout monitorContainer;

  /**
   * Comes from the child id monitor_container, so it is a RelativeLayout inside the root, not the
   * root that monitorContainer refers to.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView monitoringEmptyView;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final RecyclerView monitorRecycler;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProblematicDevicesView problematicDevicesView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout overlay;

  private DashboardMonitorContainerBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatTextView monitorHeaderText, @NonNull ImageView overviewChevron,
      @NonNull AppCompatTextView subtitleText, @NonNull ProblematicDevicesView offlineDevicesView,
      @NonNull MotionLayout monitorContainer, @NonNull RelativeLayout container,
      @NonNull TextView monitoringEmptyView, @NonNull RecyclerView devicesList,
      @NonNull RecyclerView monitorRecycler, @NonNull ConstraintLayout contentLayout,
      @NonNull ProblematicDevicesView problematicDevicesView, @NonNull ImageButton closeButton,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.monitorHeaderText = monitorHeaderText;
    this.overviewChevron = overviewChevron;
    this.subtitleText = subtitleText;
    this.offlineDevicesView = offlineDevicesView;
    this.monitorContainer = monitorContainer;
    this.container = container;
    this.monitoringEmptyView = monitoringEmptyView;
    this.devicesList = devicesList;
    this.monitorRecycler = monitorRecycler;
    this.contentLayout = contentLayout;
    this.problematicDevicesView = problematicDevicesView;
    this.closeButton = closeButton;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMonitorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards if requested. In that case parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.dashboard_monitor_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMonitorContainerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id left on the id just tried. The
    // exception below therefore reports the first missing view.
    missingId: {
      id = ResourceIds.monitor_title_text;
      AppCompatTextView monitorHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (monitorHeaderText == null) {
        break missingId;
      }

      // The chevron field is filled from the id monitor_icon, so the field name and the id name
      // differ.
      id = ResourceIds.monitor_icon;
      ImageView overviewChevron = ViewBindings.findChildViewById(rootView, id);
      if (overviewChevron == null) {
        break missingId;
      }

      id = ResourceIds.monitor_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.monitor_offline_devices_view;
      ProblematicDevicesView offlineDevicesView = ViewBindings.findChildViewById(rootView, id);
      if (offlineDevicesView == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups succeed. A missing header view is
      // therefore reported before a wrong root type would surface as a ClassCastException.
      MotionLayout monitorContainer = (MotionLayout) rootView;

      id = ResourceIds.monitor_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.monitor_empty_text;
      TextView monitoringEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (monitoringEmptyView == null) {
        break missingId;
      }

      id = ResourceIds.monitor_devices_list;
      RecyclerView devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      // monitorRecycler is read from monitor_side_list, while devicesList is read from
      // monitor_devices_list. Swapping the ids would swap which list each field drives.
      id = ResourceIds.monitor_side_list;
      RecyclerView monitorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (monitorRecycler == null) {
        break missingId;
      }

      id = ResourceIds.monitor_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A second ProblematicDevicesView, kept apart from offlineDevicesView only by its id.
      id = ResourceIds.monitor_problematic_devices_view;
      ProblematicDevicesView problematicDevicesView = ViewBindings.findChildViewById(rootView, id);
      if (problematicDevicesView == null) {
        break missingId;
      }

      id = ResourceIds.monitor_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.monitor_overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters. The root appears
      // twice, once as rootView and once as monitorContainer.
      return new DashboardMonitorContainerBinding((MotionLayout) rootView, monitorHeaderText, overviewChevron,
          subtitleText, offlineDevicesView, monitorContainer, container, monitoringEmptyView, devicesList,
          monitorRecycler, contentLayout, problematicDevicesView, closeButton, overlay);
    }
    // Example: if monitor_side_list is absent, the seven lookups and the cast before it succeed,
    // id still holds monitor_side_list at the break, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

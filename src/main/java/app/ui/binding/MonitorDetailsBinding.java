/*
 * Binds the monitor details screen. The RelativeLayout root holds an action button, a custom
 * no-devices view, an included info-text block, title and subtitle texts, two RecyclerViews, an
 * inner content layout, an icon and an included progress footer. inflate builds the layout
 * unattached, optionally adds it to the parent, then calls bind, which resolves ten children by id
 * in a fixed order. The two includes are wrapped in their own bindings, so callers reach their
 * inner views through emptyState and footer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.MonitorDetailsNoDevicesView;

public final class MonitorDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button actionButton;

  public final MonitorDetailsNoDevicesView emptyView;

  /**
   * Holds the binding of the include found under include_header, not the include's view itself.
   */
  public final InfoTextBinding emptyState;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView deviceList;

  public final RelativeLayout contentLayout;

  public final ImageView iconImage;

  public final RecyclerView secondaryList;

  /**
   * Holds the binding of the include found under the footer id.
   */
  public final FrameProgressLayoutBinding footer;

  private MonitorDetailsBinding(RelativeLayout rootView, Button actionButton,
      MonitorDetailsNoDevicesView emptyView, InfoTextBinding emptyState,
      TextView titleText, TextView subtitleText, RecyclerView deviceList,
      RelativeLayout contentLayout, ImageView iconImage,
      RecyclerView secondaryList, FrameProgressLayoutBinding footer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emptyView = emptyView;
    this.emptyState = emptyState;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.deviceList = deviceList;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.secondaryList = secondaryList;
    this.footer = footer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup is required. The first null breaks out of the labelled block with id naming that
   * view, and the code after the block turns the id into a resource name for the exception
   * message. Views are checked in declaration order, so when several are missing only the first is
   * reported.
   */
  public static MonitorDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.action_button;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.empty_view;
      MonitorDetailsNoDevicesView emptyView = (MonitorDetailsNoDevicesView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The include is looked up as a plain View, and InfoTextBinding.bind then resolves its
      // children. Anything that call throws propagates unchanged.
      id = ResourceIds.include_header;
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      InfoTextBinding infoTextBinding = InfoTextBinding.bind(emptyState);

      id = ResourceIds.monitor_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.monitor_subtitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.device_list;
      RecyclerView deviceList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = ResourceIds.monitor_content;
      RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.monitor_icon;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.secondary_list;
      RecyclerView secondaryList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      // The footer include follows the same pattern and is wrapped by FrameProgressLayoutBinding.
      id = ResourceIds.footer;
      View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FrameProgressLayoutBinding frameProgressLayoutBinding = FrameProgressLayoutBinding.bind(footer);

      return new MonitorDetailsBinding((RelativeLayout) rootView, actionButton, emptyView,
          infoTextBinding, titleText, subtitleText, deviceList, contentLayout, iconImage,
          secondaryList, frameProgressLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MonitorDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so bind receives the inflated
    // root rather than the parent. parent is only dereferenced when attaching.
    View root = inflater.inflate(LayoutIds.monitor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

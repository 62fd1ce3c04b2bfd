/*
 * Adapts a list of scenes to an expandable list, with one group per scene and one child row per
 * device in that scene. Each group expands itself whenever it is drawn, so its devices stay
 * visible. A child row shows the device address, an icon and label chosen by device type, and an
 * active/inactive switch. Tapping the switch flips the device's online flag in place, redraws the
 * switch and reports the device to the SensorToggleListener.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.sensor;

import app.home.model.Device2;
import app.home.model.Scene;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import de.meldalio.networking.enums.DeviceType;

import java.util.List;

public class SensorListAdapter extends BaseExpandableListAdapter {
  private SensorToggleListener listener;

  private final List<Scene> groups;

  /**
   * The list is kept by reference, so the adapter reads and changes the very scene and device
   * objects the caller passed in.
   */
  SensorListAdapter(List<Scene> groups, SensorToggleListener listener) {
    this.groups = groups;
    this.listener = listener;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Ids are plain positions, and hasStableIds returns false, so an id only identifies a row
    // within the current data.
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
    final Device2 child = getChild(groupPosition, childPosition);
    // Rows are recycled, and every row-specific value, including the click handler, is rebound on
    // each call so that a reused view never keeps an earlier device.
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      convertView = inflater.inflate(LayoutIds.item_sensor_child, parent, false);
    }

    TextView deviceLabel = convertView.findViewById(ViewIds.identifier_number);
    deviceLabel.setText(child.getAddress());

    bindSensorChild(convertView, child);

    return convertView;
  }

  private void bindSensorChild(View view, Device2 data) {
    ImageView imageStatusInZone = view.findViewById(ViewIds.switchButton);
    View imageTouchInZone = view.findViewById(ViewIds.touchArea);
    imageTouchInZone.setBackground(imageTouchInZone.getContext().getResources().getDrawable(DrawableIds.ic_touch_b5s));
    ImageView imageIcon = view.findViewById(ViewIds.imageView);
    TextView deviceLabel = view.findViewById(ViewIds.textView);
    DeviceType type = data.getType();

    view.findViewById(ViewIds.separator).setBackground(null);

    // The switch icon and its content description both come from the online flag and are set the
    // same way in onToggleClicked.
    imageStatusInZone.setContentDescription(data.getOnline() ? "active" : "inactive");
    imageStatusInZone.setImageResource(data.getOnline() ? getActiveIconRes() : getInactiveIconRes());

    bindDeviceIcon(type, imageIcon, deviceLabel);

    imageTouchInZone.setOnClickListener(v -> onToggleClicked(data, imageStatusInZone, v));
  }

  private void bindDeviceIcon(DeviceType type, ImageView imageIcon, TextView deviceLabel) {
    // These defaults apply to any device type the switch does not list: the generic sensor icon
    // and the unknown label.
    int icon = DrawableIds.ic_sensor_b5s;
    int label = StringIds.tk_b2b5s_scene_sensor_unknown;

    switch (type) {
      case MOTION_DETECTOR:
        icon = DrawableIds.ic_sensor_b5s;
        label = StringIds.tk_b2b5s_scene_sensor_unknown;
        break;
      case WINDOW_CONTACT:
        icon = DrawableIds.ic_detector_b5s;
        label = StringIds.tk_b2b5s_scene_sensor_conatct;
        break;
      case CAMERA:
        icon = DrawableIds.ic_camera_b5s;
        label = StringIds.tk_b2b5s_scene_sensor_unknown;
        break;
      case CAMERA_SENSOR:
        icon = DrawableIds.ic_sensor_b5s;
        label = StringIds.tk_b2b5s_scene_sensor_motion;
        break;
      case DOOR_DEVICE:
        icon = DrawableIds.ic_lock_b5s;
        label = StringIds.tk_b2b5s_scene_actuator_locker;
        break;
    }

    imageIcon.setImageResource(icon);
    deviceLabel.setText(label);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    ((ExpandableListView) parent).expandGroup(groupPosition);
    Scene group = getGroup(groupPosition);

    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      convertView = inflater.inflate(LayoutIds.item_sensor_group, parent, false);
      // The background is cleared only on inflation, because a recycled view already had it
      // cleared.
      convertView.setBackground(null);
    }

    TextView grpLabel = convertView.findViewById(ViewIds.deviceCaption);
    String label = group.getDescription();
    grpLabel.setText(label);

    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // getChildrenCount and getChild both index the scene's device list, so child positions line
    // up.
    return groups.get(groupPosition).getDevices().size();
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public Device2 getChild(int groupPosition, int childPosition) {
    return groups.get(groupPosition).getDevices().get(childPosition);
  }

  @Override
  public Scene getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  private int getInactiveIconRes() {
    return DrawableIds.ic_inactiv_b5s;
  }

  private int getActiveIconRes() {
    return DrawableIds.ic_active_b5s;
  }

  /**
   * Changes the device itself before notifying, so the listener receives the toggled state. For
   * example, a device with online false is redrawn as active and passed on with online true.
   */
  private void onToggleClicked(Device2 sensor, ImageView image, View view) {
    sensor.setOnline(!sensor.getOnline());
    image.setContentDescription(sensor.getOnline() ? "active" : "inactive");
    image.setImageResource(sensor.getOnline() ? getActiveIconRes() : getInactiveIconRes());
    listener.onSensorToggled(sensor);
  }

  public interface SensorToggleListener {
    public void onSensorToggled(Device2 device);
  }
}

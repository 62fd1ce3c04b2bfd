/*
 * Binds a list of rooms and their alarm sensors to an expandable list. Each room is a group row
 * showing its active and total sensor count, and each sensor is a child row showing its activation
 * icon and device type. Tapping a sensor's toggle flips its activation, may show a hint toast, and
 * redraws the list. Tapping a group's toggle plays an open or close animation, and its
 * GroupAnimationListener then reports the group to the ToggleListener. The animating flag, shared
 * with that listener, drops group taps while an animation runs, and onGroupExpanded collapses
 * every other group.
 */
package app.alarm4;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.alarm.AlarmRoom;
import app.alarm.AlarmSensor;
import app.sensors.contract.ToggleListener;
import resources.AnimationIds;
import resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.CustomToast;

import java.util.List;
import java.util.Locale;

public class SensorListAdapter extends BaseExpandableListAdapter {
    private final AlarmSystemManager alarmSystemManager;
    private List<AlarmRoom> groups;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Picks the group animation (open when true) and the 180-degree toggle rotation;
     * GroupAnimationListener reports its negation.
     */
    private boolean expandAll = false;
    /**
     * Set by GroupAnimationListener; while true, toggleGroup returns without starting anything.
     */
    private boolean animating = false;
    /**
     * Both animations are loaded once in the constructor and shared by every group row, so
     * toggleGroup replaces the listener on the same instance each time.
     */
    private Animation openAnimation;
    private Animation closeAnimation;
    /**
     * Position of the most recently expanded group, or -1 after that group is collapsed.
     */
    private int expandedGroup = -1;
    private ExpandableListView listView;
    private final Utils utils;
    private ToggleListener listener;

    public SensorListAdapter(Context context, List<AlarmRoom> groups, boolean expandAll, ExpandableListView listView, ToggleListener toggleListener, AlarmSystemManager alarmSystemManager, Utils utils) {
        this.groups = groups;
        this.expandAll = expandAll;
        this.context = context;
        this.listView = listView;
        this.listener = toggleListener;
        this.alarmSystemManager = alarmSystemManager;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        openAnimation = AnimationUtils.loadAnimation(context,
                AnimationIds.open);
        closeAnimation = AnimationUtils.loadAnimation(context,
                AnimationIds.close);
        this.utils = utils;
    }

    /**
     * These package-private accessors let GroupAnimationListener reach the listener, list view and
     * flags.
     */
    ToggleListener getListener() {
        return listener;
    }

    ExpandableListView getListView() {
        return listView;
    }

    boolean isExpandAll() {
        return expandAll;
    }

    void setAnimating(boolean animating) {
        this.animating = animating;
    }

    private int getActiveIcon() {
        return DrawableIds.sensorActive;
    }

    /**
     * Example: three sensors with two activated give 2, shown as "(2/3)" in the group title.
     */
    private int countActive(AlarmRoom group) {
        List<AlarmSensor> sensors = group.getSensors();
        int count = 0;
        for (AlarmSensor sensor : sensors) {
            if (sensor.isActivated())
                count++;
        }
        return count;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSensors().get(childPosition);
    }

    /**
     * The id is the sensor's hashCode, which hasStableIds declares stable; two sensors with equal
     * hash codes share an id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSensors().get(childPosition)
                .hashCode();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final AlarmSensor sensor = groups.get(groupPosition).getSensors()
                .get(childPosition);

        // A new row is inflated only when none is recycled; its six subviews go into a ViewHolder
        // keyed by view id, so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater
                    .inflate(
                            LayoutIds.sensorListChild,
                            null);
            ViewHolder holder = new ViewHolder();
            holder.addView(convertView
                    .findViewById(ResourceIds.sensorName));
            holder.addView(convertView
                    .findViewById(ResourceIds.activationIcon));
            holder.addView(convertView.findViewById(ResourceIds.sensorToggle));
            holder.addView(convertView
                    .findViewById(ResourceIds.sensorBackground));
            holder.addView(convertView
                    .findViewById(ResourceIds.sensorType));
            holder.addView(convertView
                    .findViewById(ResourceIds.sensorTypeIcon));

            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        TextView txtSensor = (TextView) holder
                .getView(ResourceIds.sensorName);
        txtSensor.setText(sensor.getName());
        ImageView icon = (ImageView) holder
                .getView(ResourceIds.activationIcon);
        View toggle = holder.getView(ResourceIds.sensorToggle);
        View indent = holder.getView(ResourceIds.sensorBackground);

        // Child rows always use the expanded background colour, matching their open group's
        // header.
        indent.setBackgroundResource(ColorIds.expandedBackground);

        TextView status = (TextView) holder
                .getView(ResourceIds.sensorType);
        ImageView typeIcon = (ImageView) holder
                .getView(ResourceIds.sensorTypeIcon);

        // The icon and its content description both follow isActivated, so screen readers announce
        // the same state the icon shows.
        icon.setImageResource(sensor.isActivated() ? getActiveIcon()
                : getInactiveIcon());
        icon.setContentDescription(sensor.isActivated() ? "activated"
                : "deactivated");

        // CAMERA pairs the camera icon with the motion-detection label, and CAMERA_SENSOR uses the
        // motion icon; any other type leaves both views unchanged in this call.
        switch (sensor.getType()) {
            case MOTION_DETECTOR:
                typeIcon.setImageResource(DrawableIds.motionSensorIcon);
                status.setText(context.getResources().getString(
                        StringIds.motionDetectionType));
                break;
            case WINDOW_CONTACT:
                typeIcon.setImageResource(DrawableIds.windowContactIcon);
                status.setText(context.getResources().getString(
                        StringIds.windowContactType));
                break;
            case CAMERA:
                typeIcon.setImageResource(DrawableIds.cameraIcon);
                status.setText(context.getResources().getString(
                        StringIds.motionDetectionType));
                break;
            case CAMERA_SENSOR:
                typeIcon.setImageResource(DrawableIds.motionSensorIcon);
                // Passing the resource id lets TextView look up the string itself.
                status.setText(StringIds.cameraSensorType);
                break;
            case DOOR_DEVICE:
                typeIcon.setImageResource(DrawableIds.doorDeviceIcon);
                status.setText(StringIds.doorDeviceType);
                break;
            default:
                break;
        }
        // The listener is replaced on every bind, so a recycled row toggles the sensor it
        // currently shows.
        toggle.setOnClickListener(v -> toggleDevice(sensor, v));
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getSensors().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final AlarmRoom group = groups.get(groupPosition);

        if (convertView == null) {
            convertView = inflater
                    .inflate(
                            LayoutIds.sensorListGroup, null);
            ViewHolder holder = new ViewHolder();
            holder.addView(convertView.findViewById(ResourceIds.groupTitle));
            holder.addView(convertView.findViewById(ResourceIds.groupIndicator));
            holder.addView(convertView.findViewById(ResourceIds.groupToggle));
            holder.addView(convertView.findViewById(ResourceIds.groupBackground));

            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        TextView text = (TextView) holder.getView(ResourceIds.groupTitle);
        // Example title: "Kitchen (2/3)"; Locale.US makes %d print ASCII digits.
        text.setText(String.format(Locale.US, "%s (%d/%d)",
                translate(group.getName()), countActive(group), group
                        .getSensors().size()));
        View icon = holder.getView(ResourceIds.groupIndicator);
        View toggle = holder.getView(ResourceIds.groupToggle);
        // The group's toggle is hidden while that group is expanded.
        toggle.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE);
        View indent = holder.getView(ResourceIds.groupBackground);

        final String groupName = group.getName();
        int color = isExpanded ? ColorIds.expandedBackground
                : ColorIds.collapsedBackground;
        indent.setBackgroundResource(color);

        // The indicator turns 90 degrees for an expanded group, but the toggle's 180-degree turn
        // follows the adapter-wide expandAll, not this group.
        icon.setRotation(isExpanded ? 90 : 0);
        toggle.setRotation(expandAll ? 180 : 0);
        // The holder is captured so toggleGroup animates this row's background view.
        toggle.setOnClickListener(v -> toggleGroup(groupName, holder, v));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Child rows are never selectable; sensors change only through their toggle's click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private int getInactiveIcon() {
        return DrawableIds.sensorInactive;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // expandedGroup is cleared only when the collapsed group is the one recorded.
        if (expandedGroup == groupPosition) {
            expandedGroup = -1;
        }
    }

    // Keeps only one group expanded at a time.
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Because expandedGroup is set before the loop, any onGroupCollapsed calls made by these
        // collapses do not reset it.
        expandedGroup = groupPosition;
        final int n = getGroupCount();
        for (int i = 0; i < n; i++) {
            if (i != groupPosition) {
                listView.collapseGroup(i);
            }
        }
    }

    /**
     * The room name key is resolved through the app preferences' resolveSystemName before display.
     */
    private String translate(String key) {
        return utils.getPreferences().resolveSystemName(key);
    }

    private void toggleDevice(AlarmSensor sensor, View view) {
        // The sensor is changed in place, and notifyDataSetChanged then redraws every row, so
        // icons and group counts update.
        sensor.setActivated(!sensor.isActivated());
        // The hint appears only when a motion detector or camera sensor has just been switched on
        // while the alarm system manager reports that device as excluded.
        if ((sensor.getType() == DeviceType.MOTION_DETECTOR || sensor.getType() == DeviceType.CAMERA_SENSOR) && sensor.isActivated()
                && this.alarmSystemManager.isDeviceExcluded(sensor.getUuid()))
            CustomToast.makeText(this.context, StringIds.sensorExcludedHint,
                    Toast.LENGTH_LONG).show();
        notifyDataSetChanged();
    }

    private void toggleGroup(String groupName, ViewHolder holder,
                             View view) {
        // A tap while an animation runs is ignored.
        if (animating)
            return;
        Animation animation = expandAll ? openAnimation : closeAnimation;
        // The listener is set again on each tap because the animation objects are shared by all
        // rows; each new one carries this group's name.
        animation.setAnimationListener(new GroupAnimationListener(this, groupName));
        holder.getView(ResourceIds.groupBackground).startAnimation(animation);
    }

    /**
     * Stores views in a SparseArray keyed by their id. A view added with a duplicate id replaces
     * the earlier one, and getView returns null for an id that was never added.
     */
    public class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();

        public ViewHolder() {
        }

        public ViewHolder addView(View view) {
            int id = view.getId();
            views.put(id, view);
            return this;
        }

        public View getView(int id) {
            return views.get(id);
        }
    }
}

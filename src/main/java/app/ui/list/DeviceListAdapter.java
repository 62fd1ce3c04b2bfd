/*
 * Shows items in a RecyclerView grouped by location, with a header row before each run of items
 * that share a location. setItems flattens the input into one list that mixes location strings and
 * items. getItemViewType, onCreateViewHolder and onBindViewHolder all rely on that mix: a String
 * is a header of type 0, and anything else is an item of type 1. Header text comes from a resource
 * map fetched at construction. Item rows show a formatted time, a state-dependent icon, and the
 * matching device's title and a name looked up by its description. The active flag changes only
 * row opacity.
 */
package app.ui.list;

import app.device.model.SmartDevice;
import app.model.Item;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import schedule.ScheduleHelper;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DashboardSync businessApi;
    private final DeviceApi deviceRepository;
    private PreferencesProvider preferences;

    private DateTimeUtils dateFormatter;
    private ScheduleHelper deviceIcons;
    private StringResources defaultNames;
    /**
     * Static, so each constructor call replaces this map for every adapter of this class.
     */
    private static HashMap<String, Integer> iconResIds;

    /**
     * Maps a device description to the text shown in the status view; filled once in the
     * constructor.
     */
    private HashMap<String, String> roomNames;
    private boolean active;
    /**
     * Holds location Strings for headers and Item objects for rows; an index in this list is an
     * adapter position.
     */
    private List<Object> items;

    public DeviceListAdapter(List<Item> list, boolean active, DashboardSync businessApi,
                             DeviceApi deviceRepository, PreferencesProvider preferences, Utils utils) {
        this.businessApi = businessApi;
        this.deviceRepository = deviceRepository;
        this.preferences = preferences;
        dateFormatter = utils.getDateTimeUtils();
        deviceIcons = utils.getScheduleHelper();
        defaultNames = utils.getPreferences();
        // items must exist before setItems runs, because setItems clears it and then fills it.
        items = new LinkedList<>();
        this.active = active;
        setItems(list);
        roomNames = this.businessApi.buildRemoteControlMap();
        iconResIds = deviceIcons.getTimeOfDayMap();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, position);
        } else {
            bindDevice((DeviceViewHolder) holder, position);
        }
    }

    private void bindHeader(HeaderViewHolder holder, int position) {
        String name = (String) items.get(position);
        // A location without an entry in the map is shown by its name.
        Integer id = iconResIds.get(name);
        if (id == null) {
            HeaderViewHolder.getHeaderView(holder).setText(name);
            return;
        }
        // A value found in the map is passed to setText as a string resource id.
        HeaderViewHolder.getHeaderView(holder).setText(id);
    }

    private void bindDevice(DeviceViewHolder holder, int position) {
        Item item = (Item) items.get(position);
        // item.getModel must hold a whole number that parses as a long, or parseLong throws
        // NumberFormatException. The zone comes from the time_zone preference and defaults to CET.
        String time =
                dateFormatter.formatTimeInZone(
                        Long.parseLong(item.getModel()),
                        true,
                        preferences.getString("time_zone", "CET"));
        DeviceViewHolder.getTitleView(holder).setText(time);

        DeviceType type = DeviceType.getEnumFromString(item.getKind());
        // Devices reported off take their icon from getDeviceName and others from getDeviceLimit,
        // both keyed by the type parsed from the item kind.
        int icon =
                deviceIcons.isDeviceOff(item)
                        ? deviceIcons.getDeviceName(type)
                        : deviceIcons.getDeviceLimit(type);
        DeviceViewHolder.getIconView(holder).setImageResource(icon);

        SmartDevice device = deviceRepository.findDevice(item.getName());
        // With no matching device, the subtitle and status are cleared.
        if (device != null) {
            DeviceViewHolder.getSubtitleView(holder).setText(device.getTitle());
            // When the description has no entry in the map, the system name from the string
            // resources is shown instead.
            String room = roomNames.get(device.getDescription());
            DeviceViewHolder.getStatusView(holder)
                    .setText(room != null ? room : defaultNames.getSystemName());
        } else {
            DeviceViewHolder.getSubtitleView(holder).setText("");
            DeviceViewHolder.getStatusView(holder).setText("");
        }
        // All four views share one opacity: 1.0 when active and 0.4 when not.
        if (active) {
            DeviceViewHolder.getSubtitleView(holder).setAlpha(1.0F);
            DeviceViewHolder.getStatusView(holder).setAlpha(1.0F);
            DeviceViewHolder.getTitleView(holder).setAlpha(1.0F);
            DeviceViewHolder.getIconView(holder).setAlpha(1.0F);
        } else {
            DeviceViewHolder.getSubtitleView(holder).setAlpha(0.4F);
            DeviceViewHolder.getStatusView(holder).setAlpha(0.4F);
            DeviceViewHolder.getTitleView(holder).setAlpha(0.4F);
            DeviceViewHolder.getIconView(holder).setAlpha(0.4F);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only types 0 and 1, so this null default is never returned for
        // positions of this adapter.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.cell_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case 1:
                view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.cell_device_states, parent, false);
                holder = new DeviceViewHolder(view);
                break;
        }
        return holder;
    }

    // Inserts a location header before each new group of items with the same location.
    public void setItems(List<Item> list) {
        items.clear();
        String currLocation = "";
        // For locations A, A, B, A, the list becomes A, item1, item2, B, item3, A, item4, so a
        // location that comes back after another gets a second header. No change notification is
        // sent here.
        for (Item item : list) {
            if (!currLocation.equals(item.getLocation())) {
                items.add(item.getLocation());
                currLocation = item.getLocation();
            }
            items.add(item);
        }
    }

    public void setActive(boolean active) {
        // Only stores the flag; rows take the new opacity when they are next bound.
        this.active = active;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions hold Strings, so they map to type 0, the case that onCreateViewHolder
        // inflates as a header cell.
        return items.get(position) instanceof String ? 0 : 1;
    }

    /**
     * Holds the four views of a device row, looked up once when the holder is created.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        private TextView subtitleView;
        private ImageView iconView;
        private TextView statusView;
        private TextView titleView;

        public DeviceViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            this.titleView = (TextView) view.findViewById(ResourceIds.device_state_title);
            this.iconView = (ImageView) view.findViewById(ResourceIds.device_status_icon);
            this.subtitleView = (TextView) view.findViewById(ResourceIds.device_name);
            this.statusView = (TextView) view.findViewById(ResourceIds.device_location);
        }

        /**
         * Static accessors used by the adapter's bind methods.
         */
        static TextView getSubtitleView(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.subtitleView;
        }

        static ImageView getIconView(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.iconView;
        }

        static TextView getStatusView(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.statusView;
        }

        static TextView getTitleView(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.titleView;
        }
    }

    /**
     * Holds the single text view of a location header row.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            this.headerView = (TextView) view.findViewById(ResourceIds.scene_view_header);
        }

        static TextView getHeaderView(HeaderViewHolder headerViewHolder) {
            return headerViewHolder.headerView;
        }
    }
}

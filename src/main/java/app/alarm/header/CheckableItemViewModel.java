package app.alarm.header;

import app.dashboard.DeviceItem;

import java.util.List;

/**
 * Row for a group of devices that share one parent; id is the parent's id, and name is shown as
 * the row's text (the choice's row shows the title, the excluded list's row the subtitle).
 */
public class CheckableItemViewModel extends CheckableModel {

    public String id;

    public String getName() {
        return title;
    }

    public void setName(String name) {
        title = name;
        subtitle = name;
    }

    public List<DeviceItem> devices;

    public List<DeviceItem> getSubDevices() {
        return devices;
    }

    @Override
    public ItemType getType() {
        return ItemType.MULTIDEVICE;
    }
}

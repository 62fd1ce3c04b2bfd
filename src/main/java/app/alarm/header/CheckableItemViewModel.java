package app.alarm.header;

import app.dashboard.DeviceItem;

import java.util.List;

/**
 * Row for a group of devices that share one parent; id is the parent's id.
 */
public class CheckableItemViewModel extends CheckableModel {

    public String id;

    public String name;

    public List<DeviceItem> devices;

    public List<DeviceItem> getSubDevices() {
        return devices;
    }

    @Override
    public ItemType getType() {
        return ItemType.MULTIDEVICE;
    }
}

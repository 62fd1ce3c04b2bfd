/*
 * Holds one device for a selection row. Both getter names and both setter names use the same
 * field, so either pair reads or writes the same device, and the DEVICE type sends the row to the
 * device layout.
 */
package app.alarm.header;

import app.dashboard.DeviceItem;

/**
 * Row for a single device in a selection list.
 */
public class DeviceViewModel extends CheckableModel {

    public String contentDescription;

    public String typeInfo;

    private DeviceItem device;

    public DeviceItem getDevice() {
        return device;
    }

    public void setDevice(DeviceItem device) {
        this.device = device;
    }

    public void setDeviceItem(DeviceItem device) {
        this.device = device;
    }

    public DeviceItem getItem() {
        return device;
    }

    @Override
    public ItemType getType() {
        return ItemType.DEVICE;
    }
}

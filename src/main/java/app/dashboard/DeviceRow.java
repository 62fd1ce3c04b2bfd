/*
 * Dashboard row of kind DEVICE that wraps one DeviceItem. The adapter reads that device's control
 * type to choose the card.
 */
package app.dashboard;

public class DeviceRow extends DashboardItem {

    public String deviceId;
    private DeviceItem device;

    @Override
    public ItemType getType() {
        return ItemType.DEVICE;
    }

    public DeviceItem getDevice() {
        return device;
    }

    public void setDevice(DeviceItem device) {
        this.device = device;
    }
}

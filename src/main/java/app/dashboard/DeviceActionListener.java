/*
 * Callbacks that the adapter's card holders invoke when a device card is tapped for removal or
 * settings.
 */
package app.dashboard;

public interface DeviceActionListener {
    void onDeviceRemove(DeviceRow item);
    void onDeviceSettings(DeviceRow item);
}

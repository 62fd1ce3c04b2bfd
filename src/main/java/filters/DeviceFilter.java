package filters;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import remotecontrol.settings.RemoteControlHolder;

/**
 * Wraps a device for the actionability check of the automation editor: a device counts as active
 * while it is connected.
 */
public final class DeviceFilter {

    private DeviceFilter() {
    }

    public static RemoteControlHolder forDevice(DeviceModel device) {
        return new RemoteControlHolder(device, device.isDeviceConnected());
    }
}

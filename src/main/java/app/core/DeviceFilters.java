package app.core;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Device2;

/**
 * Decides which devices the app shows: a device whose type the app does not know (UNKNOWN) is left
 * out of rooms, folders and monitors. The three names are the forms the callers use.
 */
public final class DeviceFilters {

    private DeviceFilters() {
    }

    public static boolean isSupported(Device2 device) {
        return device.getType() != DeviceType.UNKNOWN;
    }

    public static boolean matches(Device2 device) {
        return isSupported(device);
    }

    public static boolean isVisible(Device2 device) {
        return isSupported(device);
    }
}

package app.devicemenu;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * Matches a device against a filter value.
 *
 */

public interface DeviceFilter {
    /**
     * Returns true when the device passes the filter for the given value.
     */
    public boolean matches(DeviceModel device, String filterValue);
    public void dispose();

}

/*
 * Builds a new SensorDeviceMapper on every createMapper call.
 */
package app.talvera;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public class SensorMapperModule {
    public DeviceStateFactory createMapper() {
        return new SensorDeviceMapper();
    }
}

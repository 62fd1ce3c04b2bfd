/*
 * Supplies a device state factory, building a new LifxCleanDeviceFactory2 on each create call.
 */
package app.device.lifx;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public class RemoteControlFactory {

    public DeviceStateFactory create() {
        return new LifxCleanDeviceFactory2();
    }

}

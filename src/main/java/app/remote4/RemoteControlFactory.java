/*
 * Supplies the remote-control DeviceStateFactory as a new SyladexDeviceMapper on each call.
 */
package app.remote4;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public class RemoteControlFactory {

    public DeviceStateFactory createMapper() {
        return new SyladexDeviceMapper();
    }
}

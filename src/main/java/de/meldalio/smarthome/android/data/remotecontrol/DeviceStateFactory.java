/*
 * Declares a single conversion from a networking Device bean to a DeviceModel.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.beans.Device;

public interface DeviceStateFactory {
    DeviceModel fromDevice(Device device);
}

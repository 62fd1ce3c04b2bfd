/*
 * Exposes one set of DeviceStateFactory instances, each turning Device beans into DeviceModel
 * state.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import java.util.Set;

public interface FactoryProvider {
    Set<DeviceStateFactory> getDeviceStateFactories();
}

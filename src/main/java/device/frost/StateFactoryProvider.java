package device.frost;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

/**
 * State Factory provider.
 */
public class StateFactoryProvider {
    /**
     * Creates the actual DeviceStateFactory
     *
     * @return DeviceStateFactory
     */
    DeviceStateFactory createStateFactory() {
        // Returns a new factory on every call; nothing is cached.
        return new FrostSensorStateFactory();
    }
}

/*
 * Converts a network Device into a FrostSensorDevice model, carrying over only the frost-detected
 * flag.
 */
package device.frost;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

/**
 * Factory to process Frost Sensor events coming from the network.
 */
public class FrostSensorStateFactory implements DeviceStateFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceModel fromDevice(Device device) {
        // Devices of any other type yield null, so callers must handle null for non-frost input.
        if (device.getType() != DeviceType.FROST_SENSOR) {
            return null;
        }

        // No field of the Device other than the frost flag is copied into the model.
        final FrostSensorDevice result = new FrostSensorDevice();
        result.setFrostDetected(device.isFrostDetected());

        return result;
    }

}

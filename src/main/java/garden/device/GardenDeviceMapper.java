/*
 * Converts networking device beans into the app's device models, dispatching on the reported
 * device type to build an IrrigationDevice, a MowerDevice or a SoilMoistureSensor. Any exception
 * during conversion, including failed casts, null values and parse failures, is logged and turns
 * into a null result. Callers therefore get null both for unhandled types and for malformed data.
 */
package garden.device;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.GardenDevice;
import de.meldalio.networking.beans.GenericDevice;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GardenDeviceMapper implements DeviceStateFactory {

    private static final Logger LOG = LoggerFactory.getLogger(GardenDeviceMapper.class);

    private int parseBatteryLevel(GenericDevice device) {
        String value = String.valueOf(device.get("batteryLevel", ""));
        // A missing value yields "" and Float.valueOf throws, which fromDevice catches; "87.6"
        // becomes 87 because intValue truncates.
        return Float.valueOf(value).intValue();
    }

    private IrrigationDevice toIrrigationDevice(GardenDevice device) {
        final IrrigationDevice irrigationDevice = new IrrigationDevice();
        // The wire value is upper-cased to match OnOffState, so "on" maps to ON; any other text
        // throws and the whole conversion yields null.
        irrigationDevice.setValue(IrrigationDevice.OnOffState.valueOf(device.getValue().toUpperCase()));
        irrigationDevice.setFunctionalName(device.getFunctionalName());
        irrigationDevice.setValveConnected(device.isValveConnected());
        irrigationDevice.setError(IrrigationDevice.ErrorCode.NO_MESSAGE); //reset error
        irrigationDevice.setEndTime(device.getEndTime());
        return irrigationDevice;
    }

    private DeviceModel toMowerDevice(GenericDevice state) {
        final MowerDevice mowerDevice = new MowerDevice();
        mowerDevice.setValue(getEnumProperty(state, "value", MowerDevice.PowerState.class));
        mowerDevice.setState(getEnumProperty(state, "state", MowerDevice.MowerState.class));
        mowerDevice.setBatteryLevel(parseBatteryLevel(state));
        return mowerDevice;
    }

    private <T extends Enum<T>> T getEnumProperty(final GenericDevice device, final String key, final Class<T> enumType) {
        // A missing key gives "" and Enum.valueOf throws IllegalArgumentException; "mowing" maps
        // to MOWING.
        return Enum.valueOf(enumType, String.valueOf(device.get(key, "")).toUpperCase());
    }

    @Override
    public DeviceModel fromDevice(final Device device) {
        DeviceModel deviceModel = null;
        try {
            // Types without a case leave deviceModel null.
            switch (device.getType()) {
                case GARDEN_IRRIGATION:
                    deviceModel = toIrrigationDevice((GardenDevice) device);
                    break;
                case GARDEN_MOWER:
                    deviceModel = toMowerDevice((GenericDevice)device);
                    break;
                case GARDEN_SENSOR_SOIL_MOISTURE:
                    deviceModel = new SoilMoistureSensor(device.getValue());
                    break;
            }
        } catch (final Exception e) {
            LOG.warn("Error while creating DeviceModel from " + device, e);
        }
        return deviceModel;
    }

}

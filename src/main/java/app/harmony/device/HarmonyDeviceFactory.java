/*
 * Turns Harmony devices from the networking layer into device models, choosing the AV or non-AV
 * model by device type and reading state from the generic properties map. Any other type gives
 * null. Any exception while converting is logged as a warning and also gives null.
 */
package app.harmony.device;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.GenericDevice;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HarmonyDeviceFactory implements DeviceStateFactory {
    private static final Logger logger = LoggerFactory.getLogger(HarmonyDeviceFactory.class);

    /**
     * Package-private; HarmonyDeviceFactoryProvider creates instances from within this package.
     */
    HarmonyDeviceFactory() {
    }

    private HarmonyAvDevice createAvDevice(GenericDevice genericDevice) {
        HarmonyAvDevice harmonyAvDevice = new HarmonyAvDevice();
        // A missing "value" becomes the "-1" marker.
        Object value = genericDevice.getProperties().get("value");
        harmonyAvDevice.setValue(value == null ? "-1" : String.valueOf(value));
        // Unchecked cast: a non-map value throws ClassCastException, which fromDevice catches and
        // turns into null.
        harmonyAvDevice.setAvActivities((Map) genericDevice.getProperties().get("avActivities"));
        return harmonyAvDevice;
    }

    private HarmonyNonAvDevice createNonAvDevice(GenericDevice genericDevice) {
        HarmonyNonAvDevice harmonyNonAvDevice = new HarmonyNonAvDevice();
        // Only the text "true", in any letter case, yields true; a missing value becomes the
        // string "null" and so gives false.
        harmonyNonAvDevice.setValue(Boolean.parseBoolean(String.valueOf(genericDevice.getProperties().get("value"))));
        harmonyNonAvDevice.setFunctionalName(String.valueOf(genericDevice.getProperties().get("functionalName")));
        return harmonyNonAvDevice;
    }

    @Override
    public DeviceModel fromDevice(Device device) {
        try {
            switch (device.getType()) {
                case LOGITECH_HARMONY_AV:
                    return createAvDevice((GenericDevice) device);
                case LOGITECH_HARMONY_NON_AV:
                    return createNonAvDevice((GenericDevice) device);
                default:
                    return null;
            }
        } catch (Exception e) {
            logger.warn("Error while creating DeviceModel from " + device, e);
            return null;
        }
    }
}

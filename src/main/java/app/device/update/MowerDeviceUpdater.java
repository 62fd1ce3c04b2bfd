/*
 * Applies one property change from a gateway event to a mower device model. update rejects
 * anything that is not a MowerDevice, then applyMowerProperty maps propertyName to a setter and
 * converts propertyValue. True means a field was set; false means the device is of another type,
 * the property is unknown, or an exception was thrown, which update logs and swallows.
 */
package app.device.update;

import com.bradero.client.ServiceGatewayEvent;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent;

import garden.device.MowerDevice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MowerDeviceUpdater implements UpdateDeviceFromEvent {

    private static final Logger log = LoggerFactory.getLogger(MowerDeviceUpdater.class);

    private boolean isMowerDevice(final DeviceModel device) {
        return device != null && device instanceof MowerDevice;
    }

    private boolean applyMowerProperty(final MowerDevice mowerDevice, final ServiceGatewayEvent event) {
        final String propertyName = event.getContentAsString("propertyName");
        final String propertyValue = event.getContentAsString("propertyValue");
        switch (propertyName) {
            case "value":
                // The name is upper-cased before the lookup, and valueOf throws
                // IllegalArgumentException for a name with no matching constant, which update
                // turns into false.
                mowerDevice.setValue(MowerDevice.PowerState.valueOf(propertyValue.toUpperCase()));
                return true;
            case "state":
                mowerDevice.setState(MowerDevice.MowerState.valueOf(propertyValue.toUpperCase(java.util.Locale.ROOT)));
                return true;
            case "batteryLevel":
                // The battery level is parsed as a float and truncated toward zero, so 87.9
                // becomes 87; text that is not a number throws NumberFormatException.
                mowerDevice.setBatteryLevel(Float.valueOf(propertyValue).intValue());
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean update(final DeviceModel device, final ServiceGatewayEvent event) {
        try {
            if (!(isMowerDevice(device))) {
                return false;
            }
            log.debug("Updating {}", device);
            return applyMowerProperty((MowerDevice) device, event);
        } catch (final Exception exception) {
            log.error("Cannot update mower device [" + device + "]!", exception);
        }
        return false;
    }

}

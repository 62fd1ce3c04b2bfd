/*
 * Applies one property change from a gateway event to an irrigation device model. update first
 * checks the device type, then applyIrrigationProperty reads the event's propertyName and
 * propertyValue and sets the matching field. True means a field was set; false means the device is
 * of another type, the property is unknown, or applying it threw.
 */
package app.device.update;

import app.resources.ResourceIds;

import com.bradero.client.ServiceGatewayEvent;
import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.error.UpdateDeviceErrorEvent;
import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent;

import garden.device.IrrigationDevice;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IrrigationDeviceUpdater implements UpdateDeviceFromEvent {

    private static final Logger log = LoggerFactory.getLogger(IrrigationDeviceUpdater.class);
    /**
     * Receives the UpdateDeviceErrorEvent posts; nothing else in this class posts on it.
     */
    private final Bus bus;

    public IrrigationDeviceUpdater(final Bus bus) {
        this.bus = bus;
    }

    private boolean isIrrigationDevice(final DeviceModel device) {
        return device != null && device instanceof IrrigationDevice;
    }

    /**
     * A null propertyName makes the String switch throw NullPointerException, and an unmatched
     * enum name makes valueOf throw IllegalArgumentException; update catches both and returns
     * false.
     */
    private boolean applyIrrigationProperty(final IrrigationDevice irrigationDevice,
            final ServiceGatewayEvent event) throws ParseException {

        final String propertyName = event.getContentAsString("propertyName");
        final String propertyValue = event.getContentAsString("propertyValue");
        // The pattern expects milliseconds and a numeric RFC 822 zone such as +0200; text in
        // another shape makes parse throw ParseException.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        switch (propertyName) {
            case "value":
                irrigationDevice.setValue(IrrigationDevice.OnOffState.valueOf(propertyValue.toUpperCase()));
                // Setting the on/off value clears the end time, so an endTime event only survives
                // if it arrives after this one.
                irrigationDevice.setEndTime(null); // drop any previously set end time
                return true;
            case "valveConnected":
                irrigationDevice.setValveConnected(Boolean.valueOf(propertyValue));
                return true;
            case "endTime":
                // A null value clears the end time instead of being parsed.
                irrigationDevice.setEndTime(propertyValue != null ? df.parse(propertyValue) : null);
                return true;
            case "functionalName":
                irrigationDevice.setFunctionalName(propertyValue);
                return true;
            case "name":
                irrigationDevice.setName(propertyValue);
                return true;
            case "error":
                // Only CONCURRENT_LIMIT_REACHED posts an event, and other codes are parsed and
                // then ignored. With no return in this case, control falls into default, so this
                // property yields false.
                final IrrigationDevice.ErrorCode errorCode = IrrigationDevice.ErrorCode.valueOf(propertyValue);
                if(errorCode == IrrigationDevice.ErrorCode.CONCURRENT_LIMIT_REACHED) {
                    bus.post(new UpdateDeviceErrorEvent(ResourceIds.concurrentLimitReached));
                }
            default:
                return false;
        }
    }

    @Override
    public boolean update(final DeviceModel device, final ServiceGatewayEvent event) {
        // Any exception from the type check or from parsing a property is logged with the device
        // and turned into false, so callers never see it.
        try {
            if (!(isIrrigationDevice(device))) {
                return false;
            }
            log.debug("Updating {}", device);
            return applyIrrigationProperty((IrrigationDevice) device, event);
        } catch (final Exception exception) {
            log.error("Cannot update irrigation device [" + device + "]!", exception);
        }
        return false;
    }

}

/*
 * Applies one property change from a ServiceGatewayEvent to a Harmony device model in place.
 * update picks the handler by the model's runtime type: HarmonyAvDevice goes to updateAttribute
 * and HarmonyNonAvDevice to updateActivity, and each handler reads the event's propertyName and
 * propertyValue and sets the matching field. The result is true only when a known property was
 * set; other model types, unknown property names and any exception all yield false.
 */
package harmony.device;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradero.client.ServiceGatewayEvent;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.ValueConverter;
import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent;

import app.harmony.device.HarmonyAvDevice;
import app.harmony.device.HarmonyNonAvDevice;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Responsible to update a HarmonyDevice by updating an event from a service gateway.
 */
public class HarmonyDeviceUpdater implements UpdateDeviceFromEvent {

    private static final Logger LOG = LoggerFactory.getLogger(HarmonyDeviceUpdater.class);
    private final Gson gson = new GsonBuilder().create();

    HarmonyDeviceUpdater() {
    }

    private boolean isAttributeEvent(final DeviceModel deviceModel) {
        return deviceModel instanceof HarmonyAvDevice;
    }

    private boolean isActivityEvent(final DeviceModel deviceModel) {
        return deviceModel instanceof HarmonyNonAvDevice;
    }

    private boolean updateAttribute(final HarmonyAvDevice harmonyAvDevice, final ServiceGatewayEvent serviceGatewayEvent) {
        final String propertyName = serviceGatewayEvent.getContentAsString("propertyName");
        final String propertyValue = serviceGatewayEvent.getContentAsString("propertyValue");
        // If propertyName is null, switching on it throws a NullPointerException, which update
        // catches, logs and turns into false.
        switch (propertyName) {
            case "name":
                harmonyAvDevice.setName(propertyValue);
                return true;
            case "value":
                harmonyAvDevice.setValue(propertyValue);
                return true;
            case "avActivities":
                // Gson parses the JSON text into a raw Map, so nested objects become maps and JSON
                // numbers become Double values.
                harmonyAvDevice.setAvActivities(gson.fromJson(propertyValue, Map.class));
                return true;
            default:
                return false;

        }
    }

    private boolean updateActivity(final HarmonyNonAvDevice harmonyNonAvDevice, ServiceGatewayEvent serviceGatewayEvent) {
        final String propertyName = serviceGatewayEvent.getContentAsString("propertyName");
        final String propertyValue = serviceGatewayEvent.getContentAsString("propertyValue");
        switch (propertyName) {
            case "functionalName":
                harmonyNonAvDevice.setFunctionalName(propertyValue);
                return true;
            case "name":
                harmonyNonAvDevice.setName(propertyValue);
                return true;
            case "value":
                // Unlike the AV device, whose value stays a string, this value is converted to a
                // boolean by ValueConverter.toBoolean.
                harmonyNonAvDevice.setValue(ValueConverter.toBoolean(propertyValue));
                return true;
            default:
                return false;

        }
    }

    @Override
    public boolean update(final DeviceModel deviceModel, final ServiceGatewayEvent serviceGatewayEvent) {

        try {
            if (isAttributeEvent(deviceModel)) {
                LOG.debug("Updating {}", deviceModel);
                return updateAttribute((HarmonyAvDevice) deviceModel, serviceGatewayEvent);
            } else if (isActivityEvent(deviceModel)) {
                LOG.debug("Updating {}", deviceModel);
                return updateActivity((HarmonyNonAvDevice) deviceModel, serviceGatewayEvent);
            }
        } catch (Exception e) {
            // Any exception from either handler, such as a JSON parse or conversion error, is
            // logged here and the method falls through to return false.
            LOG.error("Cannot update harmony device [" + deviceModel + "]!", e);
        }
        return false;
    }
}

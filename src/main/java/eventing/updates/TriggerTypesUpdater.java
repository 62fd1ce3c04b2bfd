/*
 * Copies the "triggerTypes" content of a gateway event onto a camera sensor device. update skips
 * devices that are not a CameraSensorState and content that is not a List. For the rest,
 * updateTriggerTypes stores the list and reports whether that worked, so a false result means
 * nothing was changed.
 */
package eventing.updates;

import com.bradero.client.ServiceGatewayEvent;

import de.meldalio.smarthome.android.data.remotecontrol.CameraSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TriggerTypesUpdater implements UpdateDeviceFromEvent {

    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger(TriggerTypesUpdater.class);

    /**
     * Any exception from the cast or the setter is logged together with the event and becomes
     * false rather than being thrown.
     */
    private boolean updateTriggerTypes(CameraSensorState sensorState, Object event) {
        boolean isUpdated = false;

        try {
            List types = (List) event;
            sensorState.setTriggerTypeList(types);
            isUpdated = true;
        } catch (Exception e) {
            LOG.error("Cannot update trigger types [" + event + "]!", e);
        }

        return isUpdated;
    }

    @Override
    public boolean update(DeviceModel device, ServiceGatewayEvent event) {
        boolean isUpdated = false;

        if (device instanceof CameraSensorState) {
            Object eventContent = event.getContent("triggerTypes");
            if (eventContent instanceof List) {
                isUpdated = updateTriggerTypes((CameraSensorState) device, eventContent);
            }
        }

        return isUpdated;
    }
}

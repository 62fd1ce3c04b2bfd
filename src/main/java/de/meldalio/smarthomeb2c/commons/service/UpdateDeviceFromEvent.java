package de.meldalio.smarthomeb2c.commons.service;

import com.bradero.client.ServiceGatewayEvent;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * Strategy for applying one gateway event to a device; a set of implementations is injected into
 * SmartHomeServiceHelper.
 */
public interface UpdateDeviceFromEvent {

    /**
     * Applies the {@link ServiceGatewayEvent} on the {@link DeviceModel}
     *
     * @param deviceModel - may be modified
     * @param event       - the event to apply
     * @return <code>true</code>, if this device has to be saved - <code>false</code> otherwise
     */
    boolean update(DeviceModel deviceModel, ServiceGatewayEvent event);
}

/*
 * Carries a device type, object id, full device state and integer state value as read-only fields
 * shared by the concrete change-event subclasses.
 */
package de.meldalio.smarthomeb2c.commons.event.common;

import de.meldalio.networking.enums.DeviceType;

import app.device.model.DeviceBase;

public abstract class BaseObjectStateChangedEvent {
    private DeviceType deviceType;
    private String objectId;
    private DeviceBase state;
    /**
     * Starts at -1, so getStateValue returns -1 while the field stays unassigned.
     */
    private int stateValue = -1;


    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getObjectId() {
        return objectId;
    }

    public DeviceBase getState() {
        return state;
    }

    public int getStateValue() {
        return stateValue;
    }
}

/*
 * Abstract event carrying a device type, object id and float value, each with a getter and setter;
 * unlike the integer-state event it holds no device state object.
 */
package de.meldalio.smarthomeb2c.commons.event.common;

import de.meldalio.networking.enums.DeviceType;

public abstract class BaseObjectStateFloatChangedEvent {
    private DeviceType deviceType;
    private String objectId;
    /**
     * Starts at -1, so getFloatValue returns -1.0 until setFloatValue is called, which accepts any
     * float, including negatives and NaN.
     */
    private float floatValue = -1;


    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getObjectId() {
        return objectId;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }
}

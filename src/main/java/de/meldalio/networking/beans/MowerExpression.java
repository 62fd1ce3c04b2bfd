/*
 * Represents a condition on a lawn mower's state, built from a device id, a device type and a
 * MowerState wrapper. Unlike the sibling expression classes, it sets no serialized key names and
 * overrides neither equals nor hashCode here.
 */
package de.meldalio.networking.beans;

import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

public class MowerExpression extends Expression {

    /**
     * A public identifier string for this kind of expression; nothing in this class reads it.
     */
    public static final String TYPE = "mowerExpression";

    private String deviceId;
    private String deviceType;
    private MowerState state;

    /**
     * All three values are set at construction, and the setters can replace them later.
     */
    public MowerExpression(String deviceId, String deviceType, MowerState state) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.state = state;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public MowerState getState() {
        return state;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setState(MowerState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MowerExpression{");
        sb.append("deviceId='").append(deviceId).append('\'');
        sb.append(", deviceType='").append(deviceType).append('\'');
        // Prints the wrapped string, not the MowerState object, so state must be non-null when
        // toString runs or a NullPointerException follows.
        sb.append(", state='").append(state.getStringValue()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

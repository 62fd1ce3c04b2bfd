/*
 * Adds to Expression the id and type of a device and a running flag, each mapped by Gson under its
 * own name.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Expression on whether a programmable device is running.
 */
public class ProgrammableDeviceExpression extends Expression {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceType")
    private String deviceType;
    /**
     * Boxed Boolean, so there are three states: true, false, or null when the JSON leaves it out.
     */
    @SerializedName("running")
    private Boolean running;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Boolean getRunning() {
        return running;
    }

    public void setRunning(Boolean running) {
        this.running = running;
    }
}

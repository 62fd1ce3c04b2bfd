/*
 * Carries one device id string through a plain getter and setter; the id stays null until
 * setDeviceId is called.
 */
package de.meldalio.smarthome.android.event.success;

public class DeviceDeletedSuccessEvent {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

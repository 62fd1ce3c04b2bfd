package de.meldalio.smarthome.android.event.success;

/**
 * A key of a key device (a remote button) was pressed: the uuid of the pressed key and of the
 * device it belongs to. Both stay null until set.
 */
public class KeyDevicePressedSuccessEvent {

    private String deviceId;
    private String parentId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** The pressed key as the remote control screens name it. */
    public String getRemoteUuid() {
        return deviceId;
    }

    /** The pressed key as the pairing screens name it. */
    public String getButtonUuid() {
        return deviceId;
    }

    public String getParentUuid() {
        return parentId;
    }
}

package app.events;

/**
 * Posted on app.core.EventBus when an action (a state value) is chosen for a device in a scene or
 * switch-button editor; isSwitch tells a switch state from other values.
 */
public class DeviceActionEvent {

    private final String value;
    private final String deviceId;
    private final boolean isSwitch;

    public DeviceActionEvent(String value, String deviceId, boolean isSwitch) {
        this.value = value;
        this.deviceId = deviceId;
        this.isSwitch = isSwitch;
    }

    public String getValue() {
        return value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isSwitch() {
        return isSwitch;
    }
}

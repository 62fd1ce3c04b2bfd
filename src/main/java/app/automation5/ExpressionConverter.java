package app.automation5;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

/**
 * Built by RemoteControlFactory; it needs only the device registry.
 */
public class ExpressionConverter {
    private final DeviceRegistry remoteControl;

    public ExpressionConverter(DeviceRegistry remoteControl) {
        this.remoteControl = remoteControl;
    }
}

/*
 * Immutable pairing of a remote control DeviceModel with a flag marking it active; both fields are
 * final and have no setters.
 */
package remotecontrol.settings;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public class RemoteControlHolder {
    private final DeviceModel remoteControl;
    private final boolean active;

    public RemoteControlHolder(DeviceModel remoteControl, boolean active) {
        this.remoteControl = remoteControl;
        this.active = active;
    }

    public DeviceModel getRemoteControl() {
        return remoteControl;
    }

    public boolean getActive() {
        return active;
    }
}

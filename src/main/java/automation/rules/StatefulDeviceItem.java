/*
 * DeviceItem subtype with the same two constructors and nothing else added. It compares equal to a
 * plain DeviceItem that has the same device and state.
 */
package automation.rules;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public class StatefulDeviceItem extends DeviceItem {
    public StatefulDeviceItem(DeviceModel device)  {
        super(device);
    }

    public StatefulDeviceItem(DeviceModel device, State state) {
        super(device, state);
    }
}

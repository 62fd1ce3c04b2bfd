package app.selectionlist;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * Resolves a value for a state of a device.
 *
 */
public interface StateResolver {

    /**
     * Resolve a state.
     *
     * @param status state to resolve
     * @param device device of the state
     * @return resolved value
     */
    IntHolder resolve(State status, DeviceModel device);

}

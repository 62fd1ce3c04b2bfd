/*
 * Contract for choosing the page holder shown for a device, given its state, whether paging is on
 * and a name.
 */
package app.remote2;

import app.devices.reorder.FragmentHolder;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public interface PageResolver {
    FragmentHolder resolve(DeviceModel device, State state, boolean paged, String name);
}

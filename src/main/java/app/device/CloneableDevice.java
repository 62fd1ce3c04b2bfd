/*
 * Contract for device models that produce their own copy of themselves.
 */
package app.device;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public interface CloneableDevice<T extends DeviceModel> {
    T cloneDevice();
}

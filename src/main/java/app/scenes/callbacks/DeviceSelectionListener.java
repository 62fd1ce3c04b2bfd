/*
 * Serializable callback that is handed a set of DeviceModel objects through onDevicesSelected.
 */
package app.scenes.callbacks;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.io.Serializable;
import java.util.Set;

public interface DeviceSelectionListener extends Serializable {
	void onDevicesSelected(Set<DeviceModel> selected);
}

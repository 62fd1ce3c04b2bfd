/*
 * Interface between the presence settings screen and its presenter. The view calls these methods
 * for user actions. The implementation in this package then loads and saves away heating,
 * timespans, timers and house-sitter devices.
 */
package presence;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;
import java.util.Set;

import app.heating.data.HeatingProfile2;
import app.situation.SituationTimespan;

public interface PresenceSettingsPresenter extends ViewAttachable<PresenceSettingsView> {

	void refresh();


	void setRemoteControls(Set<DeviceModel> devices);

	void updateDevices(List<SituationTimespan> device);

	void openHelp();

	void setHeatingProfile(HeatingProfile2 profile, boolean selected);

	void addDevice(SituationTimespan device);

	/**
	 * Takes no argument: the implementation removes the timespan last passed to selectDevice.
	 */
	void removeDevice();

	void setTimersEnabled(boolean isChecked);

	void openHousesitterSetup();

	void onDashboardSetupHousesitter();

	void onShowAllDevices();

	void onSetHeatingProfile();

	void setMergedDevices(List<SituationTimespan> devices);

	void selectDevice(SituationTimespan selectedDevice);

	void onSetupAlarmSystem();

	/**
	 * In the implementation this also binds the data sources, and unbindView releases them.
	 */
	void showProgress();

}

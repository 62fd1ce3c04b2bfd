/*
 * Screen contract for the presence settings page. The presenter in this package pushes heating,
 * timespan, timer, device-summary and security state into it through these methods. It also asks
 * the view to open the setup, heating and alarm screens and to show or hide progress.
 */
package presence;

import app.heating.data.HeatingProfile2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;
import java.util.Set;

import app.situation.SituationTimespan;

public interface PresenceSettingsView extends MvpView {

	void showHeatingProfileName(String name);

	void showEmptyHeatingProfile();

	void showDeviceLoading();

	void showDeviceSummary();

	/**
	 * Both ids are resources; the shown presenter picks the plural label when count is above 1.
	 */
	void showDeviceCount(int resDrawable, int resString, int count);

	void showNoDevices();


	void showNoSecurity();

	void showSecurityInfo();

	void hideSecurityOptions();

	void showSecurityOptions();


	void showNoDeviceList();

	void showSecurityDisabled();

	void showSecurityNotRequired();

	void openPresenceSetup(Set<String> selectedUuids, boolean compact);

	void setPresenceTimersChecked(boolean isChecked);

	/**
	 * The shown presenter passes alpha 1.0 when timers are enabled and 0.5 otherwise.
	 */
	void setTimersState(boolean isChecked, float alpha);

	void showStatusMessage(int messageRes);


	void showHelp();

	void openHeatingProfile(HeatingProfile2 profile);

	void showDeviceCards(List<SituationTimespan> timespans);

	void hideProgress();
	
	void openHousesitterSetup();

	void openHousesitterDashboard();

	void showHeatingUnavailable();

	void setDevices(List<SituationTimespan> devices);

	void showAllDevices(List<SituationTimespan> devices);

	void showProgress();

	void openAlarmSetup();
}

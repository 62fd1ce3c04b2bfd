/*
 * Legacy variant that edits a hot-water circuit held as a scene. loadDevice fetches it from the
 * scene store and shows its level and recent values; level and temperature changes only update a
 * pending temperature; onDoneClicked writes that value into the device and stores it back. Nothing
 * reaches the store until done is clicked, and loadDevice must run before onDoneClicked.
 */
package app.remotecontrol.junkers;

import app.devices.SceneStore;

import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public class JunkersHotCircuitPresenterLegacy extends BasePresenter<HotCircuitView> implements HotCircuitPresenter {

	private final SceneStore deviceRepository;
	private JunkersHotWaterState device;
	/**
	 * Pending temperature: seeded from the device on load, changed by the level and temperature
	 * callbacks, and written out by onDoneClicked.
	 */
	private float temperature;
	private RecentValuesStore controlView;
	private SentryHelper sentryHelper;

	public JunkersHotCircuitPresenterLegacy(SceneStore deviceRepository, RecentValuesStore controlView,
									  SentryHelper sentryHelper) {
		this.deviceRepository = deviceRepository;
		this.sentryHelper = sentryHelper;
		this.controlView = controlView;
	}

	@Override
	@NotNull
	protected HotCircuitView nullView() {
		return new HotCircuitView() {
			@Override
			public void showCircuitLevel(float temperature) {
			}

			@Override
			public void showOptions(JSONArray recentValues) {
			}
		};
	}

	@Override
	public void onTemperatureChanged(float temperature) {
		// Only records the value; unlike the level handler it does not refresh the view.
		this.temperature = temperature;
	}

	/**
	 * Does nothing in this variant; recent values are neither shown nor updated.
	 */
	@Override
	public void showTemperatureDialog() {
	}

	@Override
	public void loadDevice(String deviceUuid, boolean sync) {
		// The sync flag is passed on to the scene store; the result must be a JunkersHotWaterState
		// or the cast throws.
		device = (JunkersHotWaterState) deviceRepository.getScene(deviceUuid, sync);
		temperature = device.getTemperatureValue();
		controlView.setKey(device.getType().toString());

		view().showCircuitLevel(temperature);
		view().showOptions(controlView.getRecentValues());
	}

	@Override
	public void onDoneClicked() {
		// Stores the pending temperature as a string, e.g. 38.5f becomes "38.5", before the device
		// goes back to the scene store.
		device.setTemperature(String.valueOf(temperature));
		deviceRepository.addScene(device, "");
	}

	@Override
	public void onLevelChanged(Object level) {

		try {
			// Parses the string form of the level, e.g. "40" gives 40.0; null becomes "null" and
			// fails.
			temperature = Float.parseFloat(String.valueOf(level));
		} catch (NumberFormatException | NullPointerException e) {
			sentryHelper.captureExceptionWithMessage(e,
					"Failed to parse JunkersHotCircuitLevel");
			// Unparseable input resets the pending temperature to 0, which is shown and would be
			// saved on done.
			temperature = 0;
		}

		view().showCircuitLevel(temperature);
	}
}

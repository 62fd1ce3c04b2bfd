/*
 * Presents a hot-water circuit device and sends each temperature change to the config store at
 * once. loadDevice fetches the device from the repository, keys the recent-values store by its
 * type and shows its level and recent values; onLevelChanged and onTemperatureChanged then mark
 * the device unsynced, update its temperature and start the store call. loadDevice must run first,
 * since every other method except onDoneClicked reads the loaded device. Store subscriptions are
 * added to the presenter's composite disposable.
 */
package app.remotecontrol.junkers;

import app.devicemenu.DeviceRepository;
import app.heating.ConfigStore;

import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import io.reactivex.internal.functions.Functions;

public class JunkersHotCircuitPresenter extends RxPresenter<HotCircuitView> implements HotCircuitPresenter {

	private ConfigStore useCase;
	private DeviceRepository repository;
	/**
	 * Set by loadDevice; null until then, and the other handlers dereference it.
	 */
	private JunkersHotWaterState device;
	private RecentValuesStore controlView;
	private final SentryHelper sentryHelper;

	public JunkersHotCircuitPresenter(DeviceRepository repository, ConfigStore useCase,
									  RecentValuesStore controlView, SentryHelper sentryHelper,
									  RxUtils rxUtils) {
		super(rxUtils);
		this.repository = repository;
		this.useCase = useCase;
		this.controlView = controlView;
		this.sentryHelper = sentryHelper;
	}

	/**
	 * Updates the local model before the request: the temperature is stored as a string, e.g.
	 * 45.0f as "45.0", and the value sent is then read back with getTemperatureValue().
	 */
	private void applyTemperature(float temperature) {
		device.setSynced(false);
		device.setTemperature(String.valueOf(temperature));
		// Success does nothing; failures are passed to the Sentry helper.
		compositeDisposable.add(
				useCase.setTemperature(device.getUuid(), device.getTemperatureValue(), device.getType())
						.subscribe(Functions.EMPTY_ACTION, sentryHelper::captureException));
	}

	@Override
	@NotNull
	protected HotCircuitView nullView() {
		// Returns a view whose two methods do nothing.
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
		applyTemperature(temperature);
	}

	@Override
	public void showTemperatureDialog() {
		// Despite its name, shows nothing: it records the device's current temperature in the
		// recent-values store under the key set in loadDevice.
		controlView.addRecentValue(device.getTemperature());
	}

	@Override
	public void loadDevice(String deviceUuid, boolean sync) {
		// The cast assumes the uuid belongs to a JunkersHotWaterState, and any other model type
		// throws ClassCastException; the sync flag is not used here.
		device = (JunkersHotWaterState) repository.getDevice(deviceUuid);
		// Recent values are keyed by the device type's string form.
		controlView.setKey(device.getType().toString());

		view().showCircuitLevel(device.getTemperatureValue());
		view().showOptions(controlView.getRecentValues());
	}

	/**
	 * Changes are already sent as they happen, so confirming has nothing left to do.
	 */
	@Override
	public void onDoneClicked() {

	}

	@Override
	public void onLevelChanged(Object rawLevel) {
		float nextTargetTemperature;
		try {
			// Accepts any object by its string form, e.g. 42 or "42.5" become 42.0 and 42.5; null
			// becomes "null" and fails to parse.
			nextTargetTemperature = Float.parseFloat(String.valueOf(rawLevel));
		} catch (NullPointerException | NumberFormatException e) {
			sentryHelper.captureExceptionWithMessage(e,
					"Failed to parse Junkers circuit level");
			// An unparseable level falls back to 0, which is still applied, sent to the device and
			// shown.
			nextTargetTemperature = 0;
		}
		applyTemperature(nextTargetTemperature);
		view().showCircuitLevel(nextTargetTemperature);
	}
}

package app.sensor;

import app.devicemenu.DeviceRepository;
import app.heating.ConfigStore;

import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import io.reactivex.internal.functions.Functions;

import org.jetbrains.annotations.NotNull;

/**
 * Live thermostat: every committed level is sent to the device at once through ConfigStore, as
 * JunkersHotCircuitPresenter does for hot-water circuits. loadDevice must run first.
 */
public class SensorPresenterImpl extends RxPresenter<ActionsAdapter> implements SensorPresenter {

    private final DeviceRepository repository;
    private final ConfigStore configStore;
    private final RecentValuesStore recentValues;
    private final SentryHelper sentryHelper;
    private Thermostat device;

    public SensorPresenterImpl(DeviceRepository repository, ConfigStore configStore,
                               RecentValuesStore recentValues, SentryHelper sentryHelper, RxUtils rxUtils) {
        super(rxUtils);
        this.repository = repository;
        this.configStore = configStore;
        this.recentValues = recentValues;
        this.sentryHelper = sentryHelper;
    }

    @Override
    @NotNull
    protected ActionsAdapter nullView() {
        return new NullActionsAdapter();
    }

    /** The sync flag is not used: the device comes from the local repository. */
    @Override
    public void loadDevice(String deviceUuid, boolean sync) {
        device = (Thermostat) repository.getDevice(deviceUuid);
        // Recent values are kept per device type, as for the other slider dialogs.
        recentValues.setKey(device.getType().toString());
        view().onLevelChanged(device.getTemperatureValue());
        view().showValueText(device.getTemperature());
        view().addRecentValues(recentValues.getRecentValues());
    }

    /** Marks the current target on the scale; a change still on its way shows the refresh button. */
    @Override
    public void onLayoutPrepared() {
        view().onStepSelected(Math.round(device.getTemperatureValue()));
        if (!device.isSynced()) {
            view().showRefreshButton();
        }
    }

    /** The info is shown on the refresh button: the value text is read again from the repository. */
    @Override
    public void onInfoShown() {
        device = (Thermostat) repository.getDevice(device.getUuid());
        view().showValueText(device.getTemperature());
    }

    @Override
    public void onPresetSelected(Object value) {
        float level;
        try {
            level = Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException | NullPointerException e) {
            // A preset that is no number changes nothing.
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse thermostat preset");
            return;
        }
        view().onLevelChanged(level);
        onLevelCommitted(level);
    }

    @Override
    public void onLevelSelected(float level) {
        view().onLevelChanged(level);
    }

    /** Marks the device unsynced and sends the new target; a failed request is only reported. */
    @Override
    public void onLevelCommitted(float level) {
        device.setSynced(false);
        device.setTemperature(String.valueOf(level));
        compositeDisposable.add(configStore.setDeviceTemperature(device.getUuid(), level, device.getType())
                .subscribe(Functions.EMPTY_ACTION, sentryHelper::captureException));
    }

    /** Every change has been sent already; the chosen temperature becomes a recent value. */
    @Override
    public void onDoneClicked() {
        recentValues.addRecentValue(device.getTemperature());
    }

    /** Requests still running are kept, so a commit made just before closing reaches the device. */
    @Override
    public void onViewDestroyed() {
    }
}

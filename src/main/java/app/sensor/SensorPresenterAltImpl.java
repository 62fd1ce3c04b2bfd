package app.sensor;

import app.devices.SceneStore;

import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import org.jetbrains.annotations.NotNull;

/**
 * Thermostat in a scene or automation: the level is kept in memory and written into the scene
 * store on Done, as JunkersHotCircuitPresenterLegacy does. Nothing is sent to the device.
 */
public class SensorPresenterAltImpl extends BasePresenter<ActionsAdapter> implements SensorPresenter {

    private final SceneStore sceneStore;
    private final RecentValuesStore recentValues;
    private final SentryHelper sentryHelper;
    private Thermostat device;
    /** Working copy of the target temperature, copied to the device on Done. */
    private float temperature;

    public SensorPresenterAltImpl(SceneStore sceneStore, RecentValuesStore recentValues, SentryHelper sentryHelper) {
        this.sceneStore = sceneStore;
        this.recentValues = recentValues;
        this.sentryHelper = sentryHelper;
    }

    @Override
    @NotNull
    protected ActionsAdapter nullView() {
        return new NullActionsAdapter();
    }

    @Override
    public void loadDevice(String deviceUuid, boolean sync) {
        device = (Thermostat) sceneStore.getScene(deviceUuid, sync);
        temperature = device.getTemperatureValue();
        recentValues.setKey(device.getType().toString());
        view().onLevelChanged(temperature);
        view().showValueText(device.getTemperature());
        view().addRecentValues(recentValues.getRecentValues());
    }

    @Override
    public void onLayoutPrepared() {
        view().onStepSelected(Math.round(temperature));
    }

    /** A scene has no live device whose value could be read again. */
    @Override
    public void onInfoShown() {
    }

    @Override
    public void onPresetSelected(Object value) {
        try {
            temperature = Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException | NullPointerException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse thermostat preset");
            return;
        }
        view().onLevelChanged(temperature);
    }

    @Override
    public void onLevelSelected(float level) {
        temperature = level;
        view().onLevelChanged(level);
    }

    @Override
    public void onLevelCommitted(float level) {
        temperature = level;
    }

    /** The device is changed in place and saved into the scene. */
    @Override
    public void onDoneClicked() {
        device.setTemperature(String.valueOf(temperature));
        sceneStore.addScene(device, "");
    }

    @Override
    public void onViewDestroyed() {
    }
}

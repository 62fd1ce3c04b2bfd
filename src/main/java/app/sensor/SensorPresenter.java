package app.sensor;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter of the thermostat detail dialog: loads the thermostat, follows the slider and the
 * presets, and applies the chosen target temperature.
 */
public interface SensorPresenter extends ViewAttachable<ActionsAdapter> {

    void loadDevice(String deviceUuid, boolean sync);

    void onLayoutPrepared();

    void onInfoShown();

    void onPresetSelected(Object value);

    void onLevelSelected(float level);

    void onLevelCommitted(float level);

    void onDoneClicked();

    void onViewDestroyed();
}

package app.sensor;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import org.json.JSONArray;

/**
 * The thermostat detail view (ThermostatActorDetailsDialog) as its SensorPresenter drives it.
 */
public interface ActionsAdapter extends MvpView {

    /** The slider level the view shows and sends on commit. */
    float getCurrentValue();

    /** Moves the slider to the given target temperature. */
    void onLevelChanged(float value);

    /** Shows the device's temperature as the value text. */
    void showValueText(String value);

    /** Adds the recently used temperatures as presets. */
    void addRecentValues(JSONArray recentValues);

    /** Marks the given whole degree on the scale. */
    void onStepSelected(int id);

    void showRefreshButton();
}

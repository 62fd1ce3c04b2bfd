package values;

import app.devicemodel.action.ActionOption;
import de.meldalio.smarthome.android.data.automations.triggers.State;

/** Hears the state or action option picked in a sensor state sheet (geofence, lux, range, option). */
public interface StateSelectionListener {
    void onStateSelected(String deviceId, State state);

    void onActionOptionSelected(String deviceId, ActionOption actionOption);
}

package climate;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import org.json.JSONArray;

/**
 * View side of the tunable white detail dialog (the name is the one the dialog imports).
 */
public interface MigrateToPlatformTokenUsecase extends MvpView {

    /**
     * Entries are "color:colorTemperature:brightness" strings or null placeholders.
     */
    void addRecentValues(JSONArray recentValues);

    void setBrightness(int percent);

    void onColorTemperatureChanged(int value, boolean fromUser);
}

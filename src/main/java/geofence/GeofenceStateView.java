package geofence;

import app.chart.scale.ScaleConfig;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * The screen for choosing a geofence trigger state: a spinner of scale configs, a list of geofence
 * items and a status line.
 */
public interface GeofenceStateView extends MvpView {

    void showGeofenceState(String deviceName, GeofenceState state);

    void showScaleConfigs(List<ScaleConfig> values);

    void closeScreen();

    void showGeofenceItems(List<ScaleConfig> configs);

    void showStatus(String status);
}

package geofence;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Drives the geofence trigger state screen: initialize loads the trigger's current state, submit
 * takes the chosen scale key and geofence key.
 */
public interface GeofenceStatePresenter extends ViewAttachable<GeofenceStateView> {

    void initialize(String triggerId, String deviceType, String deviceState, String geofenceId);

    void submit(String scaleKey, String geofenceKey);
}

package contract;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Loads the geofence entries of the vehicle device given to start and keeps them current until
 * onDestroy.
 */
public interface VehiclePresenter extends ViewAttachable<VehicleView> {
    void start(String deviceId);

    void onDestroy();
}

package contract;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleItem;

import java.util.List;

/**
 * The vehicle detail screen: shows the geofence entries of one vehicle device.
 */
public interface VehicleView extends MvpView {
    void showVehicles(List<VehicleItem> vehicles);
}

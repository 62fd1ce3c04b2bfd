package app.heating.view;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * Screen of one heating room: its name and the temperature sensors it can take as master sensor.
 */
public interface RoomDetailsScreen extends MvpView {

    void closeScreen();

    void hideProgress();

    void setTitle(String title);

    void showMasterSensor(List<DeviceModel> temperatureDevices, String masterSensorId);

    void showTemperatureDevices(List<DeviceModel> temperatureDevices, String masterSensorId);

    /** Stands in while no screen is attached; does nothing. */
    class Empty implements RoomDetailsScreen {
        @Override
        public void closeScreen() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public void showMasterSensor(List<DeviceModel> temperatureDevices, String masterSensorId) {
        }

        @Override
        public void showTemperatureDevices(List<DeviceModel> temperatureDevices, String masterSensorId) {
        }
    }
}

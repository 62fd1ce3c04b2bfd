package deviceactions;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * Called back from the device list tiles: a device to sync after a tap or switch change, a setup
 * configuration to open, a device picked by its index in the group's sorted devices, or an error.
 */
public interface DeviceActionListener {
    void syncDevice(DeviceModel device);

    void openSetupConfig(String setupConfigUid);

    void selectItem(DeviceGroup deviceGroup, int position);

    void onDeviceClicked(DeviceModel device);

    void onError(String errorMessage);

    default void selectDevice(DeviceGroup deviceGroup, int position) {
        selectItem(deviceGroup, position);
    }

    default void onGroupClicked(DeviceGroup deviceGroup, int position) {
        selectItem(deviceGroup, position);
    }

    default void openSetup(String setupConfigUid) {
        openSetupConfig(setupConfigUid);
    }

    default void onSetupClicked(String setupConfigUid) {
        openSetupConfig(setupConfigUid);
    }
}

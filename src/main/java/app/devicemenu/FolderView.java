/*
 * Contract for a folder screen attachable to a RemoteControlView: it shows device groups with a
 * selected folder, device detail, counts, empty and error states, group moves, and dismissal and
 * teardown.
 */
package app.devicemenu;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;

public interface FolderView extends ViewAttachable<RemoteControlView> {
    void showFolders(List<DeviceGroup> deviceFolders, String selectedFolder);

    void showFolderError(String message);

    void showLoading();

    void showDeviceDetail(DeviceModel device);

    void showEmpty();

    void devicesLoaded();

    void showNoDevices();

    void showDeviceCount(int count);

    void moveDevice(DeviceGroup deviceFolder, int targetIndex);

    void dismiss();

    void onDestroy();
}

/*
 * Screen contract for a device-menu view: the presenter pushes room menus, folder names, camera
 * lists, folder refreshes, loading and progress state, and error, message or empty-state displays
 * through these calls.
 */
package app.devicemenu;

import app.camera2.LoginCamera;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface DevicesView extends MvpView {
    void showRooms(List<MenuItem2> deviceRooms);

    void showFolderName(String folderName);

    void showItems(List<LoginCamera> devices);

    void setLoading(boolean isLoading);

    void updateFolder(DeviceGroup deviceFolder, boolean fullRefresh);

    void showErrorMessage(String message);

    void showMessage(String title, String message);

    void showEmptyState();

    void showProgress(boolean show);
}

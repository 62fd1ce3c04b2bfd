/*
 * Screen contract for choosing remotes for a room: it shows a set of devices, or an empty state,
 * along with loading, progress, save and error feedback.
 */
package app.heating2;

import app.heating.view.RemoteControlsScreen;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.Set;

public interface RemoteControlsView extends ViewAttachable<RemoteControlsScreen> {

    void showRemotes(Set<DeviceModel> remotes);

    void showNoRemotes();

    void setLoading(boolean isLoading);

    void showProgress();

    void setSaveEnabled(boolean enabled);

    void dismissDialog();

    void showRemoteList();

    void showRoomName(String roomName);

    void showError();
}

package folder.presenter;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * View contract for the folder screen. Every method must also be implemented by the presenter's
 * no-op nullView().
 */
public interface FolderView extends MvpView {

    void showProgress(boolean show);

    void showDeviceLocation(String id, DeviceType type, int index);

    void showSetupConfig(String setupConfigUid);

    void showError(String message);

    void showEventError(int type);

    void showState(boolean state);
}

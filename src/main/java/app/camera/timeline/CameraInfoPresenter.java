package app.camera.timeline;

import androidx.lifecycle.LifecycleOwner;

import de.meldalio.smarthomeb2c.cameras.view.CameraStreamingView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter contract for the camera info and settings screen.
 */
public interface CameraInfoPresenter extends ViewAttachable<CameraStreamingView> {

    void bindCamera(String cameraUuid, LifecycleOwner owner);

    void toggleAdvanced();

    void showCameraList();

    void selectCamera(int position);

    void setSettingsVisible(boolean visible);

    void onActionClicked(long id);
}

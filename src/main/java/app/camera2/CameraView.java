/*
 * View contract a camera presenter drives: it toggles progress and shows an error, the empty
 * state, the camera list or a deleted camera's id.
 */
package app.camera2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface CameraView extends MvpView {
    void showProgress();

    void hideProgress();

    void showError(String localizedMessage);

    void showEmptyState();

    void showCameraList();

    void showCameraDeleted(String cameraId);
}

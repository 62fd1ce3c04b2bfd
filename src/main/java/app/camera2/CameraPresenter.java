/*
 * Presenter contract for a CameraView that reacts to selecting, adding and deleting cameras, which
 * are identified by string ids.
 */
package app.camera2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface CameraPresenter<V extends CameraView> extends ViewAttachable<V> {

    void onCameraSelected(String cameraId);

    void onAddCameraClicked();

    void onCameraDeleted(String cameraId);
}

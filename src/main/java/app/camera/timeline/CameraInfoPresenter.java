/*
 * Declares the presenter contract for a camera streaming screen. A camera is loaded by uuid and
 * tied to a lifecycle, and the presenter then reacts to login, visibility, camera, banner and
 * timeline selections.
 */
package app.camera.timeline;

import androidx.lifecycle.LifecycleOwner;

import de.meldalio.smarthomeb2c.cameras.view.CameraStreamingView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface CameraInfoPresenter extends ViewAttachable<CameraStreamingView> {

    void loadCamera(String cameraUuid, LifecycleOwner owner);

    void onLoginRequested();

    void onScreenVisible();

    void onCameraSelected(int position);

    void onBannerToggled(boolean visible);

    void onTimelineItemSelected(long id);
}

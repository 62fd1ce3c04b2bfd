package app.camera2;

/**
 * View that ignores every call, usable as a placeholder while no real view is attached.
 */
public class NoOpCameraView implements CameraView {
    @Override
    public void showProgress() {
        // nothing to do
    }

    @Override
    public void hideProgress() {
        // nothing to do
    }

    @Override
    public void showError(String localizedMessage) {
        // nothing to do
    }

    @Override
    public void showEmptyState() {
        // nothing to do
    }

    @Override
    public void showCameraList() {
        // nothing to do
    }

    @Override
    public void showCameraDeleted(String cameraId) {
        // nothing to do
    }
}

/*
 * Handles signing out of cloud storage for cameras. logout asks cameraManager to remove camera
 * properties, and the outcome arrives as bus events. Success logs the session out and shows
 * success; a removal error is only reported through sentryHelper; a generic backend error is
 * reported and also shown as a failure. Bus registration is driven by the view: onCancelLogout
 * registers and onViewResumed unregisters, so these handlers run only between those calls.
 */
package app.camera.timeline;

import com.squareup.otto.Subscribe;

import app.camera2.LogoutPresenter;
import app.camera2.LogoutView;
import app.camera2.NoOpLogoutView;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.error.base.BackendErrorEvent;
import de.meldalio.smarthome.android.event.error.camera.RemoveCameraPropertiesError;
import de.meldalio.smarthome.android.event.success.camera.RemoveCameraPropertiesSuccess;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class CloudLogoutPresenter extends BasePresenter<LogoutView> implements LogoutPresenter<LogoutView> {

    private final Bus bus;
    private final CameraManager cameraManager;
    private final CloudStorageSession cloudStorageSession;
    private final SentryHelper sentryHelper;

    public CloudLogoutPresenter(
            Bus bus,
            CameraManager cameraManager,
            CloudStorageSession cloudStorageSession,
            SentryHelper sentryHelper) {

        this.bus = bus;
        this.cameraManager = cameraManager;
        this.cloudStorageSession = cloudStorageSession;
        this.sentryHelper = sentryHelper;
    }

    @Override
    protected LogoutView nullView() {
        return new NoOpLogoutView();
    }

    @Subscribe
    public void handleGenericBackendErrorEvent(final BackendErrorEvent result) {
        sentryHelper.captureMessage(result.getMessage());
        // Unlike the removal-specific error below, this error is also shown in the view as a
        // logout failure.
        view().showLogoutFailure();
    }

    @Subscribe
    public void handleRemoveCameraPropertiesErrorEvent(final RemoveCameraPropertiesError result) {
        sentryHelper.captureMessage(result.getMessage());
    }

    @Subscribe
    public void handleRemoveCameraPropertiesSuccessEvent(final RemoveCameraPropertiesSuccess event) {
        // The cloud session is ended only once this success event arrives, and the view is told
        // afterwards.
        cloudStorageSession.logout();
        view().showLogoutSuccess();
    }

    @Override
    public void onViewResumed() {
        bus.unregister(this);
    }

    @Override
    public void logout() {
        // Only starts the removal; the result comes back through the bus handlers above, which
        // receive it only while this presenter is registered.
        cameraManager.removeCameraProperties();
    }

    @Override
    public void onCancelLogout() {
        bus.register(this);
    }
}

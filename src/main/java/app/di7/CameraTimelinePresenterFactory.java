/*
 * Stateless factory that yields a LogoutPresenter<LogoutView>. Its static provideTimelinePresenter
 * passes the bus, camera manager, cloud storage session and Sentry helper to
 * CameraModule.createTimelinePresenter, which builds a CloudLogoutPresenter. get() always throws,
 * so the static method is the only way in.
 */
package app.di7;

import com.squareup.otto.Bus;

import app.camera2.LogoutPresenter;
import app.camera2.LogoutView;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class CameraTimelinePresenterFactory implements dagger.internal.Factory<LogoutPresenter<LogoutView>> {
  @Override
  public LogoutPresenter<LogoutView> get() {
    throw new IllegalStateException("app.camera2.LogoutPresenter<LogoutView> cannot be provided without an @Provides-annotated method.");
  }

  public static LogoutPresenter<LogoutView> provideTimelinePresenter(CameraModule instance,
      Bus eventBus, CameraManager cameraManager, CloudStorageSession cloudStorageSession,
      SentryHelper sentryHelper) {
    // A null from the module would raise a NullPointerException here rather than reach the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTimelinePresenter(eventBus, cameraManager, cloudStorageSession, sentryHelper));
  }
}

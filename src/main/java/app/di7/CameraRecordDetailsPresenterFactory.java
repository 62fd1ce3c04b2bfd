/*
 * Dagger factory for CameraRecordDetailsPresenter that holds no state and works only through its
 * static method. That method hands the cloud storage client, app session and Sentry helper to
 * CameraModule.createRecordDetailsPresenter. The instance method get() always throws, so this type
 * cannot supply the presenter when used as a Provider.
 */
package app.di7;

import session.AppSession;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class CameraRecordDetailsPresenterFactory implements dagger.internal.Factory<CameraRecordDetailsPresenter> {
  @Override
  public CameraRecordDetailsPresenter get() {
    throw new IllegalStateException("de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static CameraRecordDetailsPresenter provideRecordDetailsPresenter(CameraModule instance,
      CloudStorageClient cloudStorageClient, AppSession appSession,
      SentryHelper sentryHelper) {
    // The returned presenter is the CameraStreamUrlPresenter that CameraModule builds, wrapped by
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRecordDetailsPresenter(cloudStorageClient, appSession, sentryHelper));
  }
}

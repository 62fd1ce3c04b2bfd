/*
 * Builds a CameraSettingsPresenter from its seven collaborators. The constructor is
 * package-private, so code outside this package creates the presenter through the static create
 * method, which passes the arguments on in the same order.
 */
package app.camera.timeline;

import app.inject.ObjectFactory;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

public final class CameraSettingsPresenterFactory implements ObjectFactory<CameraSettingsPresenter> {
  public static CameraSettingsPresenter create(CameraManager cameraManager,
      CloudStorageSession cloudStorageSession, Bus bus, SentryHelper sentryHelper,
      FeatureFlags featureFlags, FreemiumAvailability freemiumAvailability,
      BaseApi cameraListFactory) {
    return new CameraSettingsPresenter(cameraManager, cloudStorageSession, bus, sentryHelper, featureFlags, freemiumAvailability, cameraListFactory);
  }
}

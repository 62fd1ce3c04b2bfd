/*
 * Exposes PresenterProvisionModule.createFlagsPresenter as the SpeakerPlayerPresenter source. It
 * is built from a device repository, device API, an Otto Bus, a Utils instance and feature flags.
 */
package app.di7;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import app.devicemenu.DeviceRepository;
import speaker.player.SpeakerPlayerPresenter;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class SpeakerPlayerPresenterFactory implements Factory<SpeakerPlayerPresenter> {
  @Override
  public SpeakerPlayerPresenter get() {
    // Always throws because no module or providers are held; only the static proxy yields a
    // presenter.
    throw new IllegalStateException("app.speaker.player.SpeakerPlayerPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static SpeakerPlayerPresenter proxyProvideSpeakerPlayerPresenter(PresenterProvisionModule instance,
      DeviceRepository deviceRepository, DeviceApi deviceApi, Bus messageBus, Utils rxUtils,
      FeatureFlags featureFlags) {
    // A null result from createFlagsPresenter becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFlagsPresenter(deviceRepository, deviceApi, messageBus, rxUtils, featureFlags));
  }
}

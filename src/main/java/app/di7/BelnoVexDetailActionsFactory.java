/*
 * Exposes PresenterBindingModule.createMessageBindingPresenter as the source of
 * BelnoVexDetailActions. It takes a scene store, device API, device repository, preferences
 * provider, Sentry helper and a Utils instance. Only the static proxy works.
 */
package app.di7;

import dagger.internal.Factory;

import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import belnovex.BelnoVexDetailActions;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class BelnoVexDetailActionsFactory implements Factory<BelnoVexDetailActions> {
  @Override
  public BelnoVexDetailActions get() {
    // The class holds no module or providers, so this get() always throws IllegalStateException
    // instead of building a value.
    throw new IllegalStateException("belnovex.BelnoVexDetailActions cannot be provided without an @Provides-annotated method.");
  }

  public static BelnoVexDetailActions proxyProvideBelnoVexDetailActions(PresenterBindingModule instance,
      SceneStore remoteControlStore, DeviceApi deviceApi, DeviceRepository deviceRepository,
      PreferencesProvider preferencesProvider, SentryHelper sentryHelper, Utils rxUtils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMessageBindingPresenter(remoteControlStore, deviceApi, deviceRepository, preferencesProvider, sentryHelper, rxUtils));
  }
}

/*
 * Stateless factory that yields BelnoVexDetailActions by passing six dependencies to
 * RemoteControlModule2.createRemoteControlController. Those are the scene store, device API,
 * device repository, preferences, Sentry helper and utils. get() always throws
 * IllegalStateException, so the static provideConfigService is the only working entry point.
 */
package app.di7;

import app.devices.SceneStore;
import app.devicemenu.DeviceRepository;
import belnovex.BelnoVexDetailActions;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ConfigServiceFactory implements dagger.internal.Factory<BelnoVexDetailActions> {
  @Override
  public BelnoVexDetailActions get() {
    throw new IllegalStateException("belnovex.BelnoVexDetailActions cannot be provided without an @Provides-annotated method.");
  }

  public static BelnoVexDetailActions provideConfigService(RemoteControlModule2 instance,
      SceneStore sceneStore, DeviceApi deviceApi, DeviceRepository deviceRepository,
      PreferencesProvider preferencesProvider, SentryHelper sentryHelper, Utils utils) {
    // All six arguments are forwarded in the order received, and a null result fails with a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRemoteControlController(sceneStore, deviceApi, deviceRepository, preferencesProvider, sentryHelper, utils));
  }
}

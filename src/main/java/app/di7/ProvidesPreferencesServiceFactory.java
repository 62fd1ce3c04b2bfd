/*
 * Offers a second route to BelnoVexDetailActions, built by
 * PresenterProvisionModule.createSceneDevicePresenter from a device API, device repository,
 * preferences provider, Sentry helper and Utils instance. Compared with
 * BelnoVexDetailActionsFactory, it needs no SceneStore and uses the provision module instead of
 * the binding module.
 */
package app.di7;

import belnovex.BelnoVexDetailActions;

import dagger.internal.Factory;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ProvidesPreferencesServiceFactory implements Factory<BelnoVexDetailActions> {
  @Override
  public BelnoVexDetailActions get() {
    // Always throws, since nothing is stored to build from; use the static proxy.
    throw new IllegalStateException("belnovex.BelnoVexDetailActions cannot be provided without an @Provides-annotated method.");
  }

  /**
   * Wraps the module's createSceneDevicePresenter result through Preconditions.checkNotNullFromProvides before returning it.
   */
  public static BelnoVexDetailActions proxyProvidePreferencesService(
      PresenterProvisionModule instance, DeviceApi deviceApi,
      DeviceRepository deviceRepository, PreferencesProvider preferencesProvider,
      SentryHelper sentryHelper, Utils rxUtils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSceneDevicePresenter(deviceApi, deviceRepository, preferencesProvider, sentryHelper, rxUtils));
  }
}

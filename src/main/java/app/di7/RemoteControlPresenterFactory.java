package app.di7;

import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import app.remotecontrol.dimmer.DimmerPresenter;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

/**
 * Supplies DimmerPresenter through RemoteControlModule.provideSceneRemotePresenter.
 */
public final class RemoteControlPresenterFactory implements inject.Factory<DimmerPresenter> {
  /**
   * The argument order differs from the module method's order, but each argument is passed to the
   * parameter of the same name.
   */
  public static DimmerPresenter provideRemoteControlPresenter(RemoteControlModule instance,
      SceneStore sceneStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper,
      RxUtils rxUtils, DeviceApi deviceApi, DeviceRepository deviceRepository) {
    // A new RecentValuesStore is created inside the module on each call; a null result fails here.
    return inject.Preconditions.checkNotNullFromProvides(instance.provideSceneRemotePresenter(sceneStore, preferencesProvider, sentryHelper,
        rxUtils, deviceApi, deviceRepository));
  }
}

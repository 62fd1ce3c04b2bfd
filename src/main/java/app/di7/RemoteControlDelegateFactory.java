package app.di7;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import app.devicemenu.DeviceRepository;
import app.remotecontrol.dimmer.DimmerPresenter;
import app.devices.SceneStore;

public final class RemoteControlDelegateFactory implements dagger.internal.Factory<DimmerPresenter> {
  public static DimmerPresenter provideRemoteControlDelegate(RemoteControlModule2 instance,
      SceneStore interactor, PreferencesProvider preferencesProvider, SentryHelper sentryHelper,
      RxUtils rxUtils, DeviceApi deviceApi, DeviceRepository remoteControlManager) {
    // Argument order follows createRemoteControlPresenter, with preferences, sentry and rxUtils
    // placed before deviceApi and the manager.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRemoteControlPresenter(interactor, preferencesProvider, sentryHelper, rxUtils, deviceApi, remoteControlManager));
  }
}

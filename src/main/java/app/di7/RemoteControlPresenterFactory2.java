package app.di7;

import belnovex.BelnoVexDetailActions;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;

public final class RemoteControlPresenterFactory2 implements dagger.internal.Factory<BelnoVexDetailActions> {
  /**
   * Maps the module's color bulb actions onto this binding. The remoteControl argument is a
   * DeviceRepository and goes through unchanged.
   */
  public static BelnoVexDetailActions provideRemoteControlPresenter(RemoteControlModule instance,
      SceneStore interactor, DeviceApi deviceApi, DeviceRepository remoteControl,
      PreferencesProvider preferences, SentryHelper sentryHelper, Utils utils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBelnoVexDetailActions(interactor, deviceApi, remoteControl, preferences, sentryHelper, utils));
  }
}

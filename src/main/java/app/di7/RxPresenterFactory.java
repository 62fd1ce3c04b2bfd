package app.di7;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import climate.ClimatePresenter;
import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;

public final class RxPresenterFactory implements dagger.internal.Factory<ClimatePresenter> {
  /**
   * Takes RxUtils, where the color bulb factory takes Utils. Argument order matches
   * provideClimatePresenter.
   */
  public static ClimatePresenter provideRxPresenter(RemoteControlModule instance,
      SceneStore interactor, DeviceApi deviceApi, DeviceRepository remoteControl,
      PreferencesProvider preferences, SentryHelper sentryHelper, RxUtils rxUtils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClimatePresenter(interactor, deviceApi, remoteControl, preferences, sentryHelper, rxUtils));
  }
}

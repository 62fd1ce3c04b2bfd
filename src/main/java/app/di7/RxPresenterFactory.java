package app.di7;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import climate.ClimatePresenter;
import devicerepository.DeviceRepository;
import app.devices.SceneStore;

public final class RxPresenterFactory implements X7.d_2<ClimatePresenter> {
  /**
   * Takes RxUtils, where the color bulb factory takes Utils. Argument order matches
   * provideClimatePresenter.
   */
  public static ClimatePresenter provideRxPresenter(RemoteControlModule instance,
      SceneStore interactor, DeviceApi deviceApi, DeviceRepository remoteControl,
      PreferencesProvider preferences, SentryHelper sentryHelper, RxUtils rxUtils) {
    return X7.f_2.e(instance.provideClimatePresenter(interactor, deviceApi, remoteControl, preferences, sentryHelper, rxUtils));
  }
}

package app.di7;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import climate.ClimatePresenter;
import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;

public final class PresenterFactory implements dagger.internal.Factory<ClimatePresenter> {
  /**
   * Builds the same ClimatePresenter type as RxPresenterFactory, but through
   * PresenterBindingModule's createSceneBindingPresenter.
   */
  public static ClimatePresenter providePresenter(PresenterBindingModule instance,
      SceneStore interactor, DeviceApi deviceApi, DeviceRepository remoteControl,
      PreferencesProvider preferences, SentryHelper sentryHelper, RxUtils rxUtils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSceneBindingPresenter(interactor, deviceApi, remoteControl, preferences, sentryHelper, rxUtils));
  }
}

package app.di7;

import app.devices.SceneStore;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import sensor.SensorPresenter;

/**
 * Supplies SensorPresenter through RemoteControlModule.
 */
public final class SensorPresenterFactory implements inject.Factory<SensorPresenter> {
  public static SensorPresenter provideSensorPresenter(RemoteControlModule instance,
      SceneStore sceneStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper) {
    // The module uses SensorPresenterAltImpl with a new RecentValuesStore; a null result fails
    // here.
    return inject.Preconditions.checkNotNullFromProvides(instance.provideSensorPresenter(sceneStore, preferencesProvider, sentryHelper));
  }
}

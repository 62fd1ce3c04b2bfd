/*
 * Offers two ways to get a SensorPresenter. The provider path, get(), pulls a DeviceRepository,
 * ConfigStore, PreferencesProvider, SentryHelper and RxUtils from the held providers and hands
 * them, with the held PresenterProvisionModule, to createSensorPresenter. The static
 * provideSensorPresenter instead uses RemoteControlModule with a SceneStore, which returns a new
 * SensorPresenterAltImpl.
 */
package app.di7;

import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import app.heating.ConfigStore;
import app.sensor.SensorPresenter;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class SensorPresenterFactory implements dagger.internal.Factory<SensorPresenter> {
  @Override
  public SensorPresenter get() {
    // Java evaluates the five provider calls left to right, so if one throws, the later providers
    // are never asked; each get() queries all of them again.
    return create(module, deviceRepositoryProvider.get(), configStoreProvider.get(), preferencesProvider.get(), sentryHelperProvider.get(), rxUtilsProvider.get());
  }

  private final PresenterProvisionModule module;

  private final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

  private final javax.inject.Provider<ConfigStore> configStoreProvider;

  private final javax.inject.Provider<PreferencesProvider> preferencesProvider;

  private final javax.inject.Provider<SentryHelper> sentryHelperProvider;

  private final javax.inject.Provider<RxUtils> rxUtilsProvider;

  public SensorPresenterFactory(PresenterProvisionModule module,
      javax.inject.Provider<DeviceRepository> deviceRepositoryProvider,
      javax.inject.Provider<ConfigStore> configStoreProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider,
      javax.inject.Provider<RxUtils> rxUtilsProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.configStoreProvider = configStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  /**
   * Returns a SensorPresenter, not a factory instance; get() routes through it so both share the
   * same null check.
   */
  public static SensorPresenter create(PresenterProvisionModule instance,
      DeviceRepository repo, ConfigStore store, PreferencesProvider prefs, SentryHelper helper,
      RxUtils rxUtils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSensorPresenter(repo, store, prefs, helper, rxUtils));
  }

  public static SensorPresenter provideSensorPresenter(RemoteControlModule instance,
      SceneStore sceneStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper) {
    // Separate from get(): it never touches the fields, and the module builds its own
    // RecentValuesStore for this presenter.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSensorPresenter(sceneStore, preferencesProvider, sentryHelper));
  }
}

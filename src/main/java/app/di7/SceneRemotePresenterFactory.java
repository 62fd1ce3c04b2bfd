/*
 * Produces a HotCircuitPresenter through PresenterProvisionModule.createSceneEditPresenter, so the
 * result is a JunkersHotCircuitPresenter built on the device repository and ConfigStore. Each get
 * call resolves five providers and passes their values, in the module's parameter order, to the
 * static create, which can also be called with values the caller already holds.
 */
package app.di7;

import app.devicemenu.DeviceRepository;
import app.heating.ConfigStore;
import app.remotecontrol.junkers.HotCircuitPresenter;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class SceneRemotePresenterFactory implements dagger.internal.Factory<HotCircuitPresenter> {
  @Override
  public HotCircuitPresenter get() {
    // The order is repository, ConfigStore, preferences, Sentry helper, RxUtils, matching create
    // and the module method.
    return create(module, deviceRepositoryProvider.get(), configStoreProvider.get(), preferencesProvider.get(), sentryHelperProvider.get(), rxUtilsProvider.get());
  }

  private final PresenterProvisionModule module;

  private final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

  private final javax.inject.Provider<ConfigStore> configStoreProvider;

  private final javax.inject.Provider<PreferencesProvider> preferencesProvider;

  private final javax.inject.Provider<SentryHelper> sentryHelperProvider;

  private final javax.inject.Provider<RxUtils> rxUtilsProvider;

  public SceneRemotePresenterFactory(PresenterProvisionModule module,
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

  public static HotCircuitPresenter create(PresenterProvisionModule instance,
      DeviceRepository repo, ConfigStore configStore, PreferencesProvider preferencesProvider,
      SentryHelper sentryHelper, RxUtils rxUtils) {
    // A null from createSceneEditPresenter becomes a NullPointerException instead of an injected
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSceneEditPresenter(repo, configStore, preferencesProvider, sentryHelper, rxUtils));
  }
}

/*
 * Produces a DimmerPresenter through PresenterBindingModule.createDevicePresenterBinding, so the
 * result is a DimmerSettingsPresenter. On each get call it resolves all six providers and passes
 * the values in the module method's parameter order. The static create lets a caller build the
 * presenter from values it already holds, without a factory instance.
 */
package app.di7;

import app.devices.SceneStore;
import app.devicemenu.DeviceRepository;
import app.remotecontrol.dimmer.DimmerPresenter;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class RemoteControlPresenterBindingFactory implements dagger.internal.Factory<DimmerPresenter> {
  @Override
  public DimmerPresenter get() {
    // The argument order must match create: scene store, preferences, Sentry helper, RxUtils, API,
    // repository. If the module method's signature changes, this call and create must change with
    // it.
    return create(module, sceneStoreProvider.get(), preferencesProvider.get(), sentryHelperProvider.get(), rxUtilsProvider.get(), deviceApiProvider.get(), deviceRepositoryProvider.get());
  }

  private final PresenterBindingModule module;

  private final javax.inject.Provider<SceneStore> sceneStoreProvider;

  private final javax.inject.Provider<PreferencesProvider> preferencesProvider;

  private final javax.inject.Provider<SentryHelper> sentryHelperProvider;

  private final javax.inject.Provider<RxUtils> rxUtilsProvider;

  private final javax.inject.Provider<DeviceApi> deviceApiProvider;

  private final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

  public RemoteControlPresenterBindingFactory(PresenterBindingModule module,
      javax.inject.Provider<SceneStore> sceneStoreProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider,
      javax.inject.Provider<RxUtils> rxUtilsProvider,
      javax.inject.Provider<DeviceApi> deviceApiProvider,
      javax.inject.Provider<DeviceRepository> deviceRepositoryProvider) {
    this.module = module;
    this.sceneStoreProvider = sceneStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static DimmerPresenter create(PresenterBindingModule instance, SceneStore sceneStore,
      PreferencesProvider preferencesProvider, SentryHelper sentryHelper, RxUtils rxUtils,
      DeviceApi deviceApi, DeviceRepository deviceRepository) {
    // A null from createDevicePresenterBinding is turned into a NullPointerException at provision
    // time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDevicePresenterBinding(sceneStore, preferencesProvider, sentryHelper, rxUtils, deviceApi, deviceRepository));
  }
}

/*
 * Produces a HotCircuitPresenter through PresenterBindingModule.createSensorPresenterBinding, so
 * the result is a JunkersHotCircuitPresenterLegacy around the scene store. Each get call resolves
 * its three providers afresh and passes them through the static create.
 */
package app.di7;

import app.devices.SceneStore;
import app.remotecontrol.junkers.HotCircuitPresenter;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class RemoteControlPresenterFactoryBinding implements dagger.internal.Factory<HotCircuitPresenter> {
  @Override
  public HotCircuitPresenter get() {
    return create(module, sceneStoreProvider.get(), preferencesProvider.get(), sentryHelperProvider.get());
  }

  private final PresenterBindingModule module;

  private final javax.inject.Provider<SceneStore> sceneStoreProvider;

  private final javax.inject.Provider<PreferencesProvider> preferencesProvider;

  private final javax.inject.Provider<SentryHelper> sentryHelperProvider;

  public RemoteControlPresenterFactoryBinding(PresenterBindingModule module,
      javax.inject.Provider<SceneStore> sceneStoreProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider) {
    this.module = module;
    this.sceneStoreProvider = sceneStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  public static HotCircuitPresenter create(PresenterBindingModule instance, SceneStore sceneStore,
      PreferencesProvider preferencesProvider, SentryHelper sentryHelper) {
    // A null presenter from the module triggers a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSensorPresenterBinding(sceneStore, preferencesProvider, sentryHelper));
  }
}

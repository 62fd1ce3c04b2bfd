/*
 * Produces a SensorPresenter through PresenterBindingModule.createScenePresenterBinding, so the
 * result is a SensorPresenterAltImpl around the scene store. Each get call resolves the scene
 * store, preferences and Sentry helper providers afresh and passes them through the static create.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import app.devices.SceneStore;
import app.sensor.SensorPresenter;

public final class SensorPresenterFactoryBinding implements dagger.internal.Factory<SensorPresenter> {
  @Override
  public SensorPresenter get() {
    return create(module, sceneStoreProvider.get(), preferencesProvider.get(), sentryHelperProvider.get());
  }

  private final PresenterBindingModule module;

  private final javax.inject.Provider<SceneStore> sceneStoreProvider;

  private final javax.inject.Provider<PreferencesProvider> preferencesProvider;

  private final javax.inject.Provider<SentryHelper> sentryHelperProvider;

  public SensorPresenterFactoryBinding(PresenterBindingModule module,
      javax.inject.Provider<SceneStore> sceneStoreProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider) {
    this.module = module;
    this.sceneStoreProvider = sceneStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  public static SensorPresenter create(PresenterBindingModule instance, SceneStore sceneStore,
      PreferencesProvider preferencesProvider, SentryHelper sentryHelper) {
    // A null presenter from the module throws a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createScenePresenterBinding(sceneStore, preferencesProvider, sentryHelper));
  }
}

/*
 * Supplies a ShutterSettingsPresenter from PresenterBindingModule.createLinkPresenterBinding,
 * reading the SceneStore provider anew on every get call.
 */
package app.di7;

import app.devices.SceneStore;
import app.shutter.ui.ShutterSettingsPresenter;

public final class PresenterFactoryBinding implements dagger.internal.Factory<ShutterSettingsPresenter> {
  @Override
  public ShutterSettingsPresenter get() {
    return create(module, sceneStoreProvider.get());
  }

  private final PresenterBindingModule module;

  private final javax.inject.Provider<SceneStore> sceneStoreProvider;

  public PresenterFactoryBinding(PresenterBindingModule module,
      javax.inject.Provider<SceneStore> sceneStoreProvider) {
    this.module = module;
    this.sceneStoreProvider = sceneStoreProvider;
  }

  public static ShutterSettingsPresenter create(PresenterBindingModule instance,
      SceneStore sceneStore) {
    // A null presenter from the module throws a NullPointerException here instead of being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createLinkPresenterBinding(sceneStore));
  }
}

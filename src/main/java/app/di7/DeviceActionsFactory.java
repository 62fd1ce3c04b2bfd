/*
 * Supplies a RepositoryProvider built from a SceneStore by the PresenterBindingModule's
 * createHeaderCache, rejecting a null result; get() always throws, so only the static method
 * works.
 */
package app.di7;

import app.devices.SceneStore;
import app.repository.RepositoryProvider;

public final class DeviceActionsFactory implements dagger.internal.Factory<RepositoryProvider> {
  @Override
  public RepositoryProvider get() {
    throw new IllegalStateException("app.repository.RepositoryProvider cannot be provided without an @Provides-annotated method.");
  }

  public static RepositoryProvider provideDeviceActions(PresenterBindingModule instance,
      SceneStore sceneStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createHeaderCache(sceneStore));
  }
}

/*
 * Supplies a RepositoryProvider from RemoteControlModule.provideRepositoryProvider given a
 * SceneStore; get() always throws IllegalStateException, so only the static provideMapper is
 * usable.
 */
package app.di7;

import app.repository.RepositoryProvider;
import app.devices.SceneStore;

public final class MapperFactory implements dagger.internal.Factory<RepositoryProvider> {
  @Override
  public RepositoryProvider get() {
    throw new IllegalStateException("app.repository.RepositoryProvider cannot be provided without an @Provides-annotated method.");
  }

  public static RepositoryProvider provideMapper(RemoteControlModule instance,
      SceneStore interactor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRepositoryProvider(interactor));
  }
}

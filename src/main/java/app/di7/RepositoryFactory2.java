/*
 * Dagger factory for the RepositoryProvider that RemoteControlModule2.createMapper builds from a
 * SceneStore. It holds the module and a SceneStore provider. get() draws a scene store from
 * authProvider and passes both to the static provideRepository, so producing a RepositoryProvider
 * always first requires a SceneStore.
 */
package app.di7;

import dagger.internal.Provider;

import app.devices.SceneStore;
import app.repository.RepositoryProvider;

public final class RepositoryFactory2 implements dagger.internal.Factory<RepositoryProvider> {
  private final RemoteControlModule2 component;

  private final Provider<SceneStore> authProvider;

  public RepositoryFactory2(RemoteControlModule2 component, Provider<SceneStore> authProvider) {
    this.component = component;
    this.authProvider = authProvider;
  }

  public static RepositoryFactory2 create(RemoteControlModule2 component,
      Provider<SceneStore> authProvider) {
    return new RepositoryFactory2(component, authProvider);
  }

  /**
   * The module builds the repository from the scene store; the result goes through Preconditions.checkNotNullFromProvides.
   */
  public static RepositoryProvider provideRepository(RemoteControlModule2 instance, SceneStore auth) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMapper(auth));
  }

  @Override
  public RepositoryProvider get() {
    // This factory keeps nothing between calls, so every call looks up the scene store again.
    return provideRepository(component, authProvider.get());
  }
}

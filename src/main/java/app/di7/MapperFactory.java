package app.di7;

import app.repository.RepositoryProvider;
import app.devices.SceneStore;

public final class MapperFactory implements X7.d_2<RepositoryProvider> {
  /**
   * Wraps the SceneStore into a RepositoryProvider using the module.
   */
  public static RepositoryProvider provideMapper(RemoteControlModule instance,
      SceneStore interactor) {
    return X7.f_2.e(instance.provideRepositoryProvider(interactor));
  }
}

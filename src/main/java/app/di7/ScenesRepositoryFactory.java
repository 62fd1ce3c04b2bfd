/*
 * Yields a ScenesRepository through RemoteControlModule.provideScenesRepository, which builds a
 * fresh ScenesRepositoryImpl from the ScenesManager and Utils on every call; get() always throws
 * IllegalStateException, so only the static method supplies one.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import scenes.repository.ScenesRepository;

public final class ScenesRepositoryFactory implements dagger.internal.Factory<ScenesRepository> {
  @Override
  public ScenesRepository get() {
    throw new IllegalStateException("scenes.repository.ScenesRepository cannot be provided without an @Provides-annotated method.");
  }

  public static ScenesRepository provideScenesRepository(RemoteControlModule instance,
      ScenesManager scenesManager, Utils utils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideScenesRepository(scenesManager, utils));
  }
}

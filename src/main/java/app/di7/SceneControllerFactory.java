/*
 * Supplies SoundFilesPresenter by passing Utils and ScenesManager to
 * RemoteControlModule.provideSoundFilesPresenter; get() always throws IllegalStateException, so
 * callers must use the static provideSceneController, which throws NullPointerException on a null
 * result.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import app.presentation.SoundFilesPresenter;

public final class SceneControllerFactory implements dagger.internal.Factory<SoundFilesPresenter> {
  @Override
  public SoundFilesPresenter get() {
    throw new IllegalStateException("app.presentation.SoundFilesPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static SoundFilesPresenter provideSceneController(RemoteControlModule instance,
      Utils utils, ScenesManager scenesManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSoundFilesPresenter(utils, scenesManager));
  }
}

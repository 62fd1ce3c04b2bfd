package app.di7;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import app.presentation.SoundFilesPresenter;

public final class SceneControllerFactory implements X7.d_2<SoundFilesPresenter> {
  /**
   * Note the argument order here: utils comes before scenesManager.
   */
  public static SoundFilesPresenter provideSceneController(RemoteControlModule instance,
      Utils utils, ScenesManager scenesManager) {
    return X7.f_2.e(instance.provideSoundFilesPresenter(utils, scenesManager));
  }
}

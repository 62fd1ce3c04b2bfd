package app.di7;

import app.presentation.SpeakerPresenter;
import app.devices.SceneStore;

public final class SceneRepositoryFactory implements X7.d_2<SpeakerPresenter> {
  /**
   * Builds the SpeakerPresenter through RemoteControlModule. RepositoryFactory provides the same
   * type through PresenterBindingModule.
   */
  public static SpeakerPresenter provideSceneRepository(RemoteControlModule instance,
      SceneStore interactor) {
    return X7.f_2.e(instance.provideSpeakerPresenter(interactor));
  }
}

package app.di7;

import app.presentation.SpeakerPresenter;
import app.devices.SceneStore;

public final class RepositoryFactory implements X7.d_2<SpeakerPresenter> {
  /**
   * Produces a SpeakerPresenter from the SceneStore through the module's createSceneStore.
   */
  public static SpeakerPresenter provideRepository(PresenterBindingModule instance,
      SceneStore interactor) {
    return X7.f_2.e(instance.createSceneStore(interactor));
  }
}

/*
 * Supplies SpeakerPresenter from a SceneStore through RemoteControlModule.provideSpeakerPresenter;
 * get() always throws IllegalStateException, while RepositoryFactory supplies the same type from
 * PresenterBindingModule.
 */
package app.di7;

import app.presentation.SpeakerPresenter;
import app.devices.SceneStore;

public final class SceneRepositoryFactory implements dagger.internal.Factory<SpeakerPresenter> {
  @Override
  public SpeakerPresenter get() {
    throw new IllegalStateException("app.presentation.SpeakerPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static SpeakerPresenter provideSceneRepository(RemoteControlModule instance,
      SceneStore interactor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSpeakerPresenter(interactor));
  }
}

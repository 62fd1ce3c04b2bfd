/*
 * Supplies SpeakerPresenter from a SceneStore through PresenterBindingModule.createSceneStore;
 * get() always throws IllegalStateException, so only the static provideRepository yields a
 * presenter.
 */
package app.di7;

import app.presentation.SpeakerPresenter;
import app.devices.SceneStore;

public final class RepositoryFactory implements dagger.internal.Factory<SpeakerPresenter> {
  @Override
  public SpeakerPresenter get() {
    throw new IllegalStateException("app.presentation.SpeakerPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static SpeakerPresenter provideRepository(PresenterBindingModule instance,
      SceneStore interactor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSceneStore(interactor));
  }
}

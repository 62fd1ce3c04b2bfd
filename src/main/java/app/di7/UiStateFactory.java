/*
 * Supplies SceneEditorPresenter by passing SceneEditorPresenterImpl to
 * RemoteControlModule.bindUiState, which returns the same object unchanged, so the null check only
 * fails on a null argument. get() always throws IllegalStateException.
 */
package app.di7;

import app.scenes.editor.SceneEditorPresenter;
import app.scenes.editor.SceneEditorPresenterImpl;

public final class UiStateFactory implements dagger.internal.Factory<SceneEditorPresenter> {
  @Override
  public SceneEditorPresenter get() {
    throw new IllegalStateException("app.scenes.editor.SceneEditorPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static SceneEditorPresenter provideUiState(RemoteControlModule instance,
      SceneEditorPresenterImpl presenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindUiState(presenter));
  }
}

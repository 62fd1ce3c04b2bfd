/*
 * Supplies ActionPresenter through PresenterBindingModule.createSceneStoreWithCache, using a
 * SceneStore, ActionValues and CommandCodec. get() always throws IllegalStateException, so callers
 * use the static provideUseCaseProvider, the counterpart of UseCaseFactory's RemoteControlModule
 * route.
 */
package app.di7;

import app.actions.ActionValues;
import app.command.CommandCodec;
import app.presentation.ActionPresenter;
import app.devices.SceneStore;

public final class UseCaseProviderFactory implements dagger.internal.Factory<ActionPresenter> {
  @Override
  public ActionPresenter get() {
    throw new IllegalStateException("app.presentation.ActionPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ActionPresenter provideUseCaseProvider(PresenterBindingModule instance,
      SceneStore interactor, ActionValues lastControlValues, CommandCodec codec) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSceneStoreWithCache(interactor, lastControlValues, codec));
  }
}

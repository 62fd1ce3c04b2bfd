/*
 * Supplies ActionPresenter by passing a SceneStore, ActionValues and CommandCodec to
 * RemoteControlModule.provideActionPresenter. get() always throws IllegalStateException, so only
 * the static provideUseCase works. UseCaseProviderFactory offers the same type from
 * PresenterBindingModule.
 */
package app.di7;

import app.actions.ActionValues;
import app.command.CommandCodec;
import app.presentation.ActionPresenter;
import app.devices.SceneStore;

public final class UseCaseFactory implements dagger.internal.Factory<ActionPresenter> {
  @Override
  public ActionPresenter get() {
    throw new IllegalStateException("app.presentation.ActionPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ActionPresenter provideUseCase(RemoteControlModule instance,
      SceneStore interactor, ActionValues lastControlValues, CommandCodec codec) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideActionPresenter(interactor, lastControlValues, codec));
  }
}

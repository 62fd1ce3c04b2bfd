package app.di7;

import actionvalues.ActionValues;
import app.command.CommandCodec;
import app.presentation.ActionPresenter;
import app.devices.SceneStore;

public final class UseCaseFactory implements X7.d_2<ActionPresenter> {
  /**
   * Builds the ActionPresenter through RemoteControlModule. UseCaseProviderFactory provides the
   * same type through PresenterBindingModule.
   */
  public static ActionPresenter provideUseCase(RemoteControlModule instance,
      SceneStore interactor, ActionValues lastControlValues, CommandCodec codec) {
    return X7.f_2.e(instance.provideActionPresenter(interactor, lastControlValues, codec));
  }
}

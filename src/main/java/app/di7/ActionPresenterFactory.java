/*
 * Exposes PresenterBindingModule.bindActionPresenter, which turns a HeatingActionPresenter into an
 * ActionPresenter, only through the static proxy.
 */
package app.di7;

import dagger.internal.Factory;

import app.automation.ui.ActionPresenter;
import app.automation.ui.HeatingActionPresenter;

public final class ActionPresenterFactory implements Factory<ActionPresenter> {
  @Override
  public ActionPresenter get() {
    // No module or providers are held, so get() always throws; callers must use the static proxy
    // with an already built HeatingActionPresenter.
    throw new IllegalStateException("app.automation.ui.ActionPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ActionPresenter proxyProvideActionPresenter(PresenterBindingModule instance,
      HeatingActionPresenter heatingActionPresenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindActionPresenter(heatingActionPresenter));
  }
}

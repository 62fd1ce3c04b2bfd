/*
 * Binds SelectionPresenter to an AutomationSelectionPresenter through
 * PresenterBindingModule.bindSelectionPresenter; get() always throws IllegalStateException, so
 * only the static provideViewModelProvider supplies a non-null presenter.
 */
package app.di7;

import app.selectionlist.AutomationSelectionPresenter;
import app.selectionlist.SelectionPresenter;

public final class ViewModelProviderFactory implements dagger.internal.Factory<SelectionPresenter> {
  @Override
  public SelectionPresenter get() {
    throw new IllegalStateException("app.selectionlist.SelectionPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static SelectionPresenter provideViewModelProvider(PresenterBindingModule instance,
      AutomationSelectionPresenter impl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindSelectionPresenter(impl));
  }
}

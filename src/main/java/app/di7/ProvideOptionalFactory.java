/*
 * Supplies a SelectionPresenter for SelectionView by calling
 * AlarmPresenterModule.provideAlarmListAdapter, which takes no arguments.
 */
package app.di7;

import selection.ui.SelectionPresenter;
import selection.ui.SelectionView;

public final class ProvideOptionalFactory implements dagger.internal.Factory<SelectionPresenter<SelectionView>> {
  @Override
  public SelectionPresenter<SelectionView> get() {
    // Always throws; only the static provide with a module instance can produce the presenter.
    throw new IllegalStateException("selection.ui.SelectionPresenter<SelectionView> cannot be provided without an @Provides-annotated method.");
  }

  public static SelectionPresenter<SelectionView> provide(
      final AlarmPresenterModule alarmPresenterModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(alarmPresenterModule.provideAlarmListAdapter());
  }
}

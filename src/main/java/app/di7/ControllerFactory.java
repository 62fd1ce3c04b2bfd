/*
 * Binds TimeStatePresenter to TimeStatePresenterImpl through
 * PresenterBindingModule.bindTimeStatePresenter; get() always throws IllegalStateException, so
 * only the static provideController can supply the presenter, already null-checked.
 */
package app.di7;

import app.timeslot.TimeStatePresenter;
import app.timeslot.TimeStatePresenterImpl;

public final class ControllerFactory implements dagger.internal.Factory<TimeStatePresenter> {
  @Override
  public TimeStatePresenter get() {
    throw new IllegalStateException("app.timeslot.TimeStatePresenter cannot be provided without an @Provides-annotated method.");
  }

  public static TimeStatePresenter provideController(PresenterBindingModule instance,
      TimeStatePresenterImpl impl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindTimeStatePresenter(impl));
  }
}

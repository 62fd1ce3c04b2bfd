package app.di7;

import app.timeslot.TimeStatePresenter;
import app.timeslot.TimeStatePresenterImpl;

public final class ControllerFactory implements dagger.internal.Factory<TimeStatePresenter> {
  /**
   * Binds the TimeStatePresenterImpl to its TimeStatePresenter interface.
   */
  public static TimeStatePresenter provideController(PresenterBindingModule instance,
      TimeStatePresenterImpl impl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindTimeStatePresenter(impl));
  }
}

package app.di7;

import app.timeslot.TimeStatePresenter;
import app.timeslot.TimeStatePresenterImpl;

public final class ControllerFactory implements X7.d_2<TimeStatePresenter> {
  /**
   * Binds the TimeStatePresenterImpl to its TimeStatePresenter interface.
   */
  public static TimeStatePresenter provideController(PresenterBindingModule instance,
      TimeStatePresenterImpl impl) {
    return X7.f_2.e(instance.bindTimeStatePresenter(impl));
  }
}

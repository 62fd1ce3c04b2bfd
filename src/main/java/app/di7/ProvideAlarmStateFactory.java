/*
 * Supplies an AlarmPresenter of AlarmView2 by passing the alarm system manager to
 * AlarmPresenterModule.provideAlarmItemAdapter and rejecting a null result.
 */
package app.di7;

import app.alarm5.AlarmPresenter;
import app.alarm5.AlarmView2;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

public final class ProvideAlarmStateFactory implements dagger.internal.Factory<AlarmPresenter<AlarmView2>> {
  @Override
  public AlarmPresenter<AlarmView2> get() {
    // get() always throws because this factory holds no module or manager; use the static provide
    // instead.
    throw new IllegalStateException("app.alarm5.AlarmPresenter<AlarmView2> cannot be provided without an @Provides-annotated method.");
  }

  public static AlarmPresenter<AlarmView2> provide(
      final AlarmPresenterModule alarmPresenterModule, final AlarmSystemManager manager) {

    return dagger.internal.Preconditions.checkNotNullFromProvides(alarmPresenterModule.provideAlarmItemAdapter(manager));
  }
}

package app.di7;

import app.alarm5.AlarmPresenter;
import app.alarm5.AlarmView;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

/**
 * Binds the alarm presenter from provideAlarmItemAdapter, which takes only the alarm system
 * manager.
 */
public final class ProvideAlarmStateFactory implements dagger.internal.Factory<AlarmPresenter<AlarmView>> {
  @Override
  public AlarmPresenter<AlarmView> get() {
    throw new IllegalStateException("app.alarm5.AlarmPresenter<AlarmView> cannot be provided without an @Provides-annotated method.");
  }

  public static AlarmPresenter<AlarmView> provide(
      final AlarmPresenterModule alarmPresenterModule, final AlarmSystemManager manager) {

    return dagger.internal.Preconditions.checkNotNullFromProvides(alarmPresenterModule.provideAlarmItemAdapter(manager));
  }
}

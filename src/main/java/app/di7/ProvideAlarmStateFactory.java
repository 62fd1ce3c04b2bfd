package app.di7;

import app.alarm5.AlarmPresenter;
import app.alarm5.AlarmView;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

/**
 * Binds the alarm presenter from provideAlarmItemAdapter, which takes only the alarm system
 * manager.
 */
public final class ProvideAlarmStateFactory implements X7.d_2<AlarmPresenter<AlarmView>> {
  public static AlarmPresenter<AlarmView> provide(
      final AlarmPresenterModule alarmPresenterModule, final AlarmSystemManager manager) {

    return X7.f_2.e(alarmPresenterModule.provideAlarmItemAdapter(manager));
  }
}

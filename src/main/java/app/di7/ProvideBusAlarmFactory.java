package app.di7;

import app.alarmstate.AlarmStateChangeEvent;
import app.alarmstate.BusDataSource;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Wraps the alarm presenter module's data source as a bound dependency; only the static provide
 * method exists, so callers must supply the module and all three inputs.
 */
public final class ProvideBusAlarmFactory
    implements dagger.internal.Factory<BusDataSource<AlarmStateChangeEvent>> {
  @Override
  public BusDataSource<AlarmStateChangeEvent> get() {
    throw new IllegalStateException("app.alarmstate.BusDataSource<app.alarmstate.AlarmStateChangeEvent> cannot be provided without an @Provides-annotated method.");
  }

  public static BusDataSource<AlarmStateChangeEvent> provide(
      final AlarmPresenterModule alarmPresenterModule,
      final Bus bus,
      final AlarmSystemManager manager,
      final Utils util) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(alarmPresenterModule.provideAlarmDataSource(bus, manager, util));
  }
}

/*
 * Static entry point that has AlarmPresenterModule build the SemanticsPresenter from the bus and
 * the alarm system manager, and throws if the module returns null.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.otto.Bus;

import app.alarm2.SemanticsPresenter;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

public abstract class AlarmServiceFactory implements Factory<SemanticsPresenter> {
  public static SemanticsPresenter provideAlarmService(AlarmPresenterModule module, Bus bus,
      AlarmSystemManager alarmSystemManager) {
    return Preconditions.checkNotNullFromProvides(module.provideAlarmSensorPresenter(bus, alarmSystemManager));
  }
}

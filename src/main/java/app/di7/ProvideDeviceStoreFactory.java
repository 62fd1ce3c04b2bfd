/*
 * Supplies a SecurityPresenter by calling AlarmPresenterModule.provideAlarmStatusPresenter with
 * the Bus, the alarm system manager and Utils, rejecting a null result.
 */
package app.di7;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import app.alarm2.SecurityPresenter;

public final class ProvideDeviceStoreFactory implements dagger.internal.Factory<SecurityPresenter> {
  @Override
  public SecurityPresenter get() {
    // Always throws; build the presenter through the static provide, which needs the module
    // instance passed in.
    throw new IllegalStateException("app.alarm2.SecurityPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static SecurityPresenter provide(
      final AlarmPresenterModule alarmPresenterModule,
      final Bus bus,
      final AlarmSystemManager manager,
      final Utils util) {

    return dagger.internal.Preconditions.checkNotNullFromProvides(alarmPresenterModule.provideAlarmStatusPresenter(bus, manager, util));
  }
}

/*
 * Static entry point that has AlarmPresenterModule build the AlarmSystemPresenter from the bus,
 * the alarm system manager, utils and remote config, and throws if the module returns null.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.alarm2.AlarmSystemPresenter;
import app.remoteconfig.RemoteConfigManager;

public abstract class AlarmManagerFactory implements Factory<AlarmSystemPresenter> {
  public static AlarmSystemPresenter provideAlarmManager(AlarmPresenterModule module, Bus bus,
      AlarmSystemManager rules, Utils utils, RemoteConfigManager manager) {
    return Preconditions.checkNotNullFromProvides(module.provideAlarmRulesPresenter(bus, rules, utils, manager));
  }
}

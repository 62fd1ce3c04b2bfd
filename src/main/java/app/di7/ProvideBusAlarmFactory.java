/*
 * Supplies the alarm DataSource of DataItem by handing the event Bus, the alarm system manager and
 * Utils to AlarmPresenterModule.provideAlarmDataSource.
 */
package app.di7;

import datasource.DataItem;
import datasource.DataSource;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ProvideBusAlarmFactory
    implements dagger.internal.Factory<DataSource<DataItem>> {
  @Override
  public DataSource<DataItem> get() {
    // get() always throws since no module or providers are held; only the static provide can build
    // the data source.
    throw new IllegalStateException("datasource.DataSource<datasource.DataItem> cannot be provided without an @Provides-annotated method.");
  }

  public static DataSource<DataItem> provide(
      final AlarmPresenterModule alarmPresenterModule,
      final Bus bus,
      final AlarmSystemManager manager,
      final Utils util) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(alarmPresenterModule.provideAlarmDataSource(bus, manager, util));
  }
}

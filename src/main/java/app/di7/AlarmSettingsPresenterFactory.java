/*
 * Yields the AnnouncementPresenter from AlarmPresenterModule. get() always throws
 * IllegalStateException, so the presenter comes only from the static method, which forwards the
 * bus and alarm manager and lets checkNotNullFromProvides throw NullPointerException on a null
 * result.
 */
package app.di7;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

import app.alarm2.AnnouncementPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmSettingsPresenterFactory implements Factory<AnnouncementPresenter> {
  @Override
  public AnnouncementPresenter get() {
    throw new IllegalStateException("app.alarm2.AnnouncementPresenter cannot be provided without an @Provides-annotated method.");
  }

    public static AnnouncementPresenter provideAlarmSettingsPresenter(AlarmPresenterModule module, Bus bus, AlarmSystemManager alarmSystemManager) {
        return Preconditions.checkNotNullFromProvides(module.provideAlarmSettingsPresenter(bus, alarmSystemManager));
    }
}

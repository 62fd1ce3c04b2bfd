/*
 * Supplies the AlarmSettingsPresenter built by AlarmPresenterModule.provideAlarmConfigPresenter.
 * get() always throws IllegalStateException, so callers must use the static method and pass every
 * dependency themselves.
 */
package app.di7;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import alarm.AlarmProfileManager;
import app.alarm2.AlarmSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmSystemPresenterFactory implements Factory<AlarmSettingsPresenter> {
  @Override
  public AlarmSettingsPresenter get() {
    throw new IllegalStateException("app.alarm2.AlarmSettingsPresenter cannot be provided without an @Provides-annotated method.");
  }

    /**
     * All six dependencies go to the module in the same order. The full LayoutConfiguration is
     * passed on, and the module reduces it to its tablet flag. A null from the module makes
     * checkNotNullFromProvides throw NullPointerException.
     */
    public static AlarmSettingsPresenter provideAlarmConfigPresenter(AlarmPresenterModule module, Bus bus, AlarmSystemManager alarmSystemManager,
                                                                     Utils deviceStateAccessInfo, LayoutConfiguration layoutConfiguration,
                                                                     SentryHelper sentry, AlarmProfileManager alarmProfileManager) {
        return Preconditions.checkNotNullFromProvides(module.provideAlarmConfigPresenter(bus, alarmSystemManager,
                deviceStateAccessInfo, layoutConfiguration, sentry, alarmProfileManager));
    }
}

/*
 * Builds an AlarmController from an AlarmState supplied by a provider. get() pulls an AlarmState
 * from the provider on each call and passes it to newAlarmManager, so every call constructs a new
 * controller.
 */
package app.alarm.countdown;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmState;

import dagger.internal.Factory;

public final class AlarmManagerFactory implements Factory<AlarmController> {

  private final Provider<AlarmState> alarmStorageProvider;

  public AlarmManagerFactory(Provider<AlarmState> alarmStorageProvider) {
    this.alarmStorageProvider = alarmStorageProvider;
  }

  public static AlarmManagerFactory create(Provider<AlarmState> alarmStorageProvider) {
    return new AlarmManagerFactory(alarmStorageProvider);
  }

  public static AlarmController newAlarmManager(AlarmState alarmState) {
    return new AlarmController(alarmState);
  }

  @Override
  public AlarmController get() {
    return newAlarmManager(alarmStorageProvider.get());
  }
}

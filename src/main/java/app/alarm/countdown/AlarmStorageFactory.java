/*
 * Builds an AlarmState from a PreferencesProvider obtained through an injected provider. get()
 * asks that provider for a PreferencesProvider on each call and hands it to newAlarmStorage. The
 * resulting AlarmState is the input that AlarmManagerFactory takes to build an AlarmController.
 */
package app.alarm.countdown;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.alarm.AlarmState;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import dagger.internal.Factory;

public final class AlarmStorageFactory implements Factory<AlarmState> {

  private final Provider<PreferencesProvider> preferencesProvider;

  public AlarmStorageFactory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static AlarmStorageFactory create(Provider<PreferencesProvider> preferencesProvider) {
    return new AlarmStorageFactory(preferencesProvider);
  }

  public static AlarmState newAlarmStorage(PreferencesProvider preferencesProvider) {
    return new AlarmState(preferencesProvider);
  }

  @Override
  public AlarmState get() {
    return newAlarmStorage(preferencesProvider.get());
  }
}

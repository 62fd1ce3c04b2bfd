/*
 * Dagger factory that builds a MonitorManager from five dependencies. The providers are stored at
 * construction but not resolved. Each get call asks every provider for its value in the
 * constructor's argument order and passes the values to a new MonitorManager, so each call yields
 * a separate instance. Whether the dependencies themselves are shared depends on the providers.
 * newInstance runs the same construction with values already in hand.
 */
package app.di.devices;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class ControllerFactory implements Factory<MonitorManager> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<DeviceState> stateProvider;

  private final Provider<AuthService> authProvider;

  private final Provider<SettingsStore> scheduleProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  public ControllerFactory(
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceState> stateProvider,
      Provider<AuthService> authProvider,
      Provider<SettingsStore> scheduleProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.stateProvider = stateProvider;
    this.authProvider = authProvider;
    this.scheduleProvider = scheduleProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ControllerFactory create(
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceState> stateProvider,
      Provider<AuthService> authProvider,
      Provider<SettingsStore> scheduleProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    return new ControllerFactory(
        remoteControlProvider,
        stateProvider,
        authProvider,
        scheduleProvider,
        preferencesProvider);
  }

  /**
   * Passes the dependencies in exactly the order that MonitorManager's constructor takes them.
   */
  public static MonitorManager newInstance(DeviceRegistry remoteControl, DeviceState state, AuthService auth, SettingsStore schedule, PreferencesProvider preferences) {
    return new MonitorManager(remoteControl, state, auth, schedule, preferences);
  }

  /**
   * Provider values are fetched again on every call and are never cached here.
   */
  @Override
  public MonitorManager get() {
    return newInstance(
        remoteControlProvider.get(),
        stateProvider.get(),
        authProvider.get(),
        scheduleProvider.get(),
        preferencesProvider.get());
  }
}

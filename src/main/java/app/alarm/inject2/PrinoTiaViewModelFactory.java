/*
 * Builds PrinoTiaViewModel instances for Dagger from three providers that are held for the
 * factory's lifetime. create only wraps the providers and resolves none of them. get() asks each
 * provider for a value at call time and hands the three values to newInstance, which calls the
 * view-model constructor.
 */
package app.alarm.inject2;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaViewModel;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;

import app.devicelist.DeviceIdFilter;

public final class PrinoTiaViewModelFactory implements Factory<PrinoTiaViewModel>  {
  private final Provider<DeviceIdFilter> configProvider;
  private final Provider<AlarmSystemManager> alarmSystemManagerProvider;
  private final Provider<DeviceUiHelper> settingsProvider;

  public PrinoTiaViewModelFactory(Provider<DeviceIdFilter> configProvider, Provider<AlarmSystemManager> alarmSystemManagerProvider, Provider<DeviceUiHelper> settingsProvider) {
    this.configProvider = configProvider;
    this.alarmSystemManagerProvider = alarmSystemManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PrinoTiaViewModelFactory create(Provider<DeviceIdFilter> configProvider, Provider<AlarmSystemManager> alarmSystemManagerProvider, Provider<DeviceUiHelper> settingsProvider) {
      return new PrinoTiaViewModelFactory(
              configProvider,
              alarmSystemManagerProvider,
              settingsProvider
      );
    }

  /**
   * Builds directly from ready values, so code that already holds the dependencies can bypass the
   * providers.
   */
  public static PrinoTiaViewModel newInstance(DeviceIdFilter config, AlarmSystemManager alarmSystemManager, DeviceUiHelper settings) {
    return new PrinoTiaViewModel(config, alarmSystemManager, settings);
  }

  @Override
  public PrinoTiaViewModel get() {
    // The factory keeps no instance of its own, so each get() returns a new view model.
    return newInstance(configProvider.get(), alarmSystemManagerProvider.get(), settingsProvider.get());
  }
}

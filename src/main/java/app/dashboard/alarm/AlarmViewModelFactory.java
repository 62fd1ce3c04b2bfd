/*
 * Builds AlarmAppletViewModel instances for dependency injection from six providers, one per
 * constructor argument. The providers are stored when the factory is built and are resolved only
 * when get() is called, so each call pulls its dependencies from them and returns a new view
 * model. The static create and newInstance helpers build the factory or the view model without
 * needing an existing instance.
 */
package app.dashboard.alarm;

import dagger.internal.Factory;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import alarm.AlarmProfileManager;

import app.alarm.countdown.CountdownTimer;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;

public final class AlarmViewModelFactory implements Factory<AlarmAppletViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmSystemManager> alarmSystemManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DashboardTracker> dashboardTrackerProvider;

  private final Provider<AlarmProfileManager> repositoryProvider;

  /**
   * Supplies the CountdownTimer that becomes the view model's last constructor argument.
   */
  private final Provider<CountdownTimer> settingsProvider;

  public AlarmViewModelFactory(Provider<Context> contextProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider, Provider<Bus> busProvider,
      Provider<DashboardTracker> dashboardTrackerProvider,
      Provider<AlarmProfileManager> repositoryProvider,
      Provider<CountdownTimer> settingsProvider) {
    this.contextProvider = contextProvider;
    this.alarmSystemManagerProvider = alarmSystemManagerProvider;
    this.busProvider = busProvider;
    this.dashboardTrackerProvider = dashboardTrackerProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AlarmViewModelFactory create(Provider<Context> contextProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider, Provider<Bus> busProvider,
      Provider<DashboardTracker> dashboardTrackerProvider,
      Provider<AlarmProfileManager> repositoryProvider,
      Provider<CountdownTimer> settingsProvider) {
    return new AlarmViewModelFactory(contextProvider, alarmSystemManagerProvider, busProvider, dashboardTrackerProvider, repositoryProvider, settingsProvider);
  }

  /**
   * The argument order must match the AlarmAppletViewModel constructor exactly, and get() reads
   * the providers in this same order.
   */
  public static AlarmAppletViewModel newInstance(Context context,
      AlarmSystemManager alarmSystemManager, Bus bus, DashboardTracker dashboardTracker,
      AlarmProfileManager repository, CountdownTimer settings) {
    return new AlarmAppletViewModel(context, alarmSystemManager, bus, dashboardTracker, repository, settings);
  }

  @Override
  public AlarmAppletViewModel get() {
    // Each provider's get() runs once per call, from left to right, so whether two view models
    // share a dependency depends on how that provider is scoped.
    return newInstance(contextProvider.get(), alarmSystemManagerProvider.get(), busProvider.get(), dashboardTrackerProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }
}

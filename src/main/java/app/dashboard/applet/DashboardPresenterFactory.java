/*
 * Builds AppletListViewModel objects for Dagger. The constructor keeps five providers, and each
 * get() asks every provider for one value and hands them, in constructor order, to newInstance,
 * which calls the AppletListViewModel constructor. Each get() therefore yields a new view model;
 * whether its dependencies are shared between calls depends on the providers passed in.
 */
package app.dashboard.applet;

import dagger.internal.Factory;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import app.devicemenu.DeviceRepository;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;

public final class DashboardPresenterFactory implements Factory<AppletListViewModel> {
    private final Provider<PreferencesProvider> preferencesProvider;

    private final Provider<AlarmSystemManager> alarmSystemManagerProvider;

    private final Provider<DeviceRepository> controllerProvider;

    private final Provider<Bus> busProvider;

    private final Provider<DashboardTracker> dashboardTrackerProvider;

    public DashboardPresenterFactory(Provider<PreferencesProvider> preferencesProvider,
                                     Provider<AlarmSystemManager> alarmSystemManagerProvider, Provider<DeviceRepository> controllerProvider, Provider<Bus> busProvider, Provider<DashboardTracker> dashboardTrackerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.alarmSystemManagerProvider = alarmSystemManagerProvider;
        this.controllerProvider = controllerProvider;
        this.busProvider = busProvider;
        this.dashboardTrackerProvider = dashboardTrackerProvider;
    }

    /**
     * Static entry point used in place of the constructor; it only wraps the five providers and
     * resolves none of them, so building the factory never creates a dependency.
     */
    public static DashboardPresenterFactory create(Provider<PreferencesProvider> preferencesProvider, Provider<AlarmSystemManager> alarmSystemManagerProvider, Provider<DeviceRepository> controllerProvider, Provider<Bus> busProvider, Provider<DashboardTracker> dashboardTrackerProvider) {
        return new DashboardPresenterFactory(preferencesProvider, alarmSystemManagerProvider, controllerProvider, busProvider, dashboardTrackerProvider);
    }

    public static AppletListViewModel newInstance(PreferencesProvider preferencesProvider, AlarmSystemManager alarmSystemManager, DeviceRepository controller, Bus bus, DashboardTracker dashboardTracker) {
        return new AppletListViewModel(preferencesProvider, alarmSystemManager, controller, bus, dashboardTracker);
    }

    @Override
    public AppletListViewModel get() {
        // Providers are called left to right, once per call, so a provider that throws stops
        // construction before the view model exists.
        return newInstance(preferencesProvider.get(), alarmSystemManagerProvider.get(), controllerProvider.get(), busProvider.get(), dashboardTrackerProvider.get());
    }
}

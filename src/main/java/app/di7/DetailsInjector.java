package app.di7;

/**
 * Child injector that AppComponent creates from a DetailsModule; the application keeps it as its
 * trigger component.
 */
public interface DetailsInjector {

    void inject(de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainer monitorsContainer);

    void inject(de.meldalio.smarthomeb2c.dashboard.monitoring.selection.AddMonitorFragment addMonitorFragment);

    void inject(de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesFragment excludedDevicesFragment);

    void inject(de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesSelectionFragment excludedDevicesSelectionFragment);

    void injectTimerView(de.meldalio.smarthomeb2c.dashboard.alarm.TimerView timerView);

    void injectEditAppletsFragment(de.meldalio.smarthomeb2c.dashboard.applets.EditAppletsFragment editAppletsFragment);
}

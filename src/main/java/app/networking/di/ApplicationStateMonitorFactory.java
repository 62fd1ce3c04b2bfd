package app.networking.di;

import dagger.internal.Factory;

import de.meldalio.networking.MobileClient;

public final class ApplicationStateMonitorFactory implements Factory<ApplicationStateMonitor> {
    /**
     * Returns a new monitor on each call, and no state is kept between calls.
     */
    public static ApplicationStateMonitor create(MobileClient mobileClient) {
        return new ApplicationStateMonitor(mobileClient);
    }
}

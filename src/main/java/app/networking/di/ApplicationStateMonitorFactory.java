package app.networking.di;

import X7.d_2;

import de.meldalio.networking.MobileClient;

public final class ApplicationStateMonitorFactory implements d_2<ApplicationStateMonitor> {
    /**
     * Returns a new monitor on each call, and no state is kept between calls.
     */
    public static ApplicationStateMonitor create(MobileClient mobileClient) {
        return new ApplicationStateMonitor(mobileClient);
    }
}

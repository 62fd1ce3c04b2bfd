/*
 * Static helper that builds an ApplicationStateMonitor through its package-private constructor.
 */
package app.networking.di;


import de.meldalio.networking.MobileClient;

public final class ApplicationStateMonitorFactory {
    public static ApplicationStateMonitor create(MobileClient mobileClient) {
        return new ApplicationStateMonitor(mobileClient);
    }
}

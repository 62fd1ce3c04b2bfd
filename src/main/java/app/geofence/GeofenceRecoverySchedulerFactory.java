/*
 * Dagger factory that builds GeofenceRecoveryScheduler from three providers. The constructor and
 * create only store the providers, and nothing is resolved until get asks each provider for its
 * current value and passes the results to newInstance. newInstance is public while the scheduler
 * constructor is package-private, so code outside the package can build a scheduler through it.
 */
package app.geofence;

import dagger.internal.Factory;

import android.app.Application;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class GeofenceRecoverySchedulerFactory implements Factory<GeofenceRecoveryScheduler> {
    private final Provider<PreferencesProvider> preferencesProvider;
    private final Provider<SentryHelper> sentryHelperProvider;
    private final Provider<Application> applicationProvider;

    public GeofenceRecoverySchedulerFactory(Provider<PreferencesProvider> preferencesProvider, Provider<SentryHelper> sentryHelperProvider, Provider<Application> applicationProvider) {
        this.preferencesProvider = preferencesProvider;
        this.sentryHelperProvider = sentryHelperProvider;
        this.applicationProvider = applicationProvider;
    }

    public static GeofenceRecoverySchedulerFactory create(Provider<PreferencesProvider> preferencesProvider, Provider<SentryHelper> sentryHelperProvider, Provider<Application> applicationProvider) {
        return new GeofenceRecoverySchedulerFactory(preferencesProvider, sentryHelperProvider, applicationProvider);
    }

    public static GeofenceRecoveryScheduler newInstance(PreferencesProvider preferencesProvider, SentryHelper sentryHelper, Application application) {
        return new GeofenceRecoveryScheduler(preferencesProvider, sentryHelper, application);
    }

    @Override
    public GeofenceRecoveryScheduler get() {
        // A new scheduler is built on every get call, and the argument order must match the
        // constructor: preferences, sentryHelper, then application.
        return newInstance(preferencesProvider.get(), sentryHelperProvider.get(), applicationProvider.get());
    }
}

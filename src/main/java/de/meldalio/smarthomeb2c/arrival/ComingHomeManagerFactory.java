/*
 * Dagger factory that builds a ComingHomeManager from six providers. create only stores the
 * providers. Each get call pulls a fresh value from every provider and passes them to newInstance,
 * which calls the package-private constructor, so every get yields a new ComingHomeManager.
 * newInstance can also be called directly when the dependencies are already at hand.
 */
package de.meldalio.smarthomeb2c.arrival;

import dagger.internal.Provider;

import app.geofence.GeofenceRecoveryScheduler;

import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.tracking.Tracker;

public final class ComingHomeManagerFactory implements dagger.internal.Factory<ComingHomeManager> {

    /**
     * Providers are held unresolved; none of them is asked for a value until get runs.
     */
    private final Provider<PreferencesProvider> preferencesProvider;

    private final Provider<GeofenceManager> geofenceManagerProvider;

    private final Provider<BoxConfigurationManager> boxConfigurationProvider;

    private final Provider<SentryHelper> sentryProvider;

    private final Provider<GeofenceRecoveryScheduler> notifierProvider;

    private final Provider<Tracker> trackerProvider;

    public ComingHomeManagerFactory(Provider<PreferencesProvider> preferencesProvider, Provider<GeofenceManager> geofenceManagerProvider,
                                    Provider<BoxConfigurationManager> boxConfigurationProvider, Provider<SentryHelper> sentryProvider, Provider<GeofenceRecoveryScheduler> notifierProvider, Provider<Tracker> trackerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.geofenceManagerProvider = geofenceManagerProvider;
        this.boxConfigurationProvider = boxConfigurationProvider;
        this.sentryProvider = sentryProvider;
        this.notifierProvider = notifierProvider;
        this.trackerProvider = trackerProvider;
    }

    public static ComingHomeManagerFactory create(Provider<PreferencesProvider> preferencesProvider, Provider<GeofenceManager> geofenceManagerProvider,
                                                  Provider<BoxConfigurationManager> boxConfigurationProvider, Provider<SentryHelper> sentryProvider, Provider<GeofenceRecoveryScheduler> notifierProvider, Provider<Tracker> trackerProvider) {
        return new ComingHomeManagerFactory(preferencesProvider, geofenceManagerProvider, boxConfigurationProvider, sentryProvider, notifierProvider, trackerProvider);
    }


    /**
     * Argument order must match the ComingHomeManager constructor: preferences, geofence manager,
     * box configuration, Sentry helper, recovery scheduler, tracker.
     */
    public static ComingHomeManager newInstance(PreferencesProvider preferences, GeofenceManager geofenceManager, BoxConfigurationManager boxConfiguration, SentryHelper sentry, GeofenceRecoveryScheduler notifier, Tracker tracker) {
        return new ComingHomeManager(preferences, geofenceManager, boxConfiguration, sentry, notifier, tracker);
    }

    @Override
    public ComingHomeManager get() {
        // Calls get on each provider in constructor order, so a provider that fails surfaces here
        // rather than when the factory is created.
        return newInstance(preferencesProvider.get(), geofenceManagerProvider.get(), boxConfigurationProvider.get(), sentryProvider.get(), notifierProvider.get(), trackerProvider.get());
    }

}

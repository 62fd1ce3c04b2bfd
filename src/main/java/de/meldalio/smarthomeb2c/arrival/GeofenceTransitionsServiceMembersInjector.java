/*
 * Static helpers that each assign one dependency to a field of a GeofenceTransitionsIntentService,
 * which needs those fields reachable from this package. Nothing here orders the calls or checks
 * for null.
 */
package de.meldalio.smarthomeb2c.arrival;

import dagger.MembersInjector;

import app.geofence.GeofenceRecoveryScheduler;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.tracking.Tracker;

public final class GeofenceTransitionsServiceMembersInjector {

    /**
     * The ComingHomeManager goes into the field named geofenceManager.
     */
    public static void injectComingHomeManager(GeofenceTransitionsIntentService instance,
                                               ComingHomeManager geofenceManager) {
        instance.geofenceManager = geofenceManager;
    }

    /**
     * Stores the recovery scheduler in the geofenceController field.
     */
    public static void injectNotifier(GeofenceTransitionsIntentService instance, GeofenceRecoveryScheduler geofenceController) {
        instance.geofenceController = geofenceController;
    }

    /**
     * Stores the DeviceApi in the homeStateService field.
     */
    public static void injectManager(GeofenceTransitionsIntentService instance,
                                     DeviceApi homeStateService) {
        instance.homeStateService = homeStateService;
    }

    public static void injectHomePresence(GeofenceTransitionsIntentService instance,
                                          HomePresence homePresence) {
        instance.homePresence = homePresence;
    }

    public static void injectPreferences(GeofenceTransitionsIntentService instance, PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectSentry(GeofenceTransitionsIntentService instance, SentryHelper sentryHelper) {
        instance.sentryHelper = sentryHelper;
    }

    public static void injectTracker(GeofenceTransitionsIntentService instance, Tracker tracker) {
        instance.tracker = tracker;
    }

}

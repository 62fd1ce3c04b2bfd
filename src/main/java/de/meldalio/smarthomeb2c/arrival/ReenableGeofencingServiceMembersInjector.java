package de.meldalio.smarthomeb2c.arrival;

import app.geofence.GeofenceRecoveryScheduler;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Sets the dependencies of ReenableGeofencingService by direct field assignment, so those fields
 * must stay non-private.
 */
public final class ReenableGeofencingServiceMembersInjector {

    public static void injectComingHomeManager(ReenableGeofencingService instance, ComingHomeManager comingHome) {
        instance.comingHome = comingHome;
    }

    public static void injectNotifier(ReenableGeofencingService instance, GeofenceRecoveryScheduler notifier) {
        instance.notifier = notifier;
    }

    public static void injectSentry(ReenableGeofencingService instance, SentryHelper sentry) {
        instance.sentry = sentry;
    }

}

/*
 * Background job that re-adds the coming-home geofence while it is still enabled, and on failure
 * schedules a recovery and reports to Sentry.
 */
package de.meldalio.smarthomeb2c.arrival;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.SafeJobIntentService;
import androidx.core.app.JobIntentService;

import app.geofence.GeofenceRecoveryScheduler;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class ReenableGeofencingService extends SafeJobIntentService {

    ComingHomeManager comingHome;

    GeofenceRecoveryScheduler notifier;

    SentryHelper sentry;

    public static void enqueue(Context context, Intent work) {
        // Uses job id 1 for all work of this service.
        JobIntentService.enqueueWork(context, ReenableGeofencingService.class, 1, work);
    }

    @Override
    protected void onHandleWork(Intent workIntent) {
        // Fields are injected at the start of each job, before rearm needs comingHome.
        BraderoApplication.getInstance().getAppComponent().injectReenableGeofencingService(this);
        comingHome.rearm("ReenableGeofencingService", new GeofenceManager.GeofenceCallback() {

            @Override
            public void onCancelled() {
                sentry.captureMessage("geofence cancelled");
            }

            // Recovery is only scheduled while the feature is still enabled; the error goes to
            // Sentry either way. Success and missing permission fall to the base callback and do
            // nothing.
            @Override
            public void onError(Exception e) {
                if (comingHome.isEnabled()) {
                    notifier.scheduleRecovery();
                }

                sentry.captureException(e);
            }
        });
    }

}

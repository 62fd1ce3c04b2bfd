/*
 * Retries geofence re-creation in the background with a linear back-off and stops after a bounded
 * number of attempts. scheduleRecovery reads and raises a counter kept in preferences, then
 * enqueues a single unique RecreateGeofenceWorker job that needs a network. Once the counter
 * exceeds 10, it posts a notification instead and schedules nothing. resetRecoveryCount puts the
 * counter back to zero so that scheduling can start over.
 */
package app.geofence;

import app.resources.R;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Operation;

import de.meldalio.smarthomeb2c.arrival.recovery.RecreateGeofenceWorker;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;

import java.util.concurrent.TimeUnit;

import common.ChannelFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeofenceRecoveryScheduler {

    private final static Logger LOG = LoggerFactory.getLogger(GeofenceRecoveryScheduler.class);

    private final PreferencesProvider preferences;
    private final SentryHelper sentryHelper;
    private final Context context;

    GeofenceRecoveryScheduler(PreferencesProvider preferences, SentryHelper sentryHelper, Application application) {
        this.preferences = preferences;
        this.sentryHelper = sentryHelper;
        this.context = application;
    }

    /**
     * Linear back-off: attempt 1 waits 10 minutes and attempt 3 waits 30, while zero or negative
     * counts give no delay.
     */
    private long backoffMinutes(int numberOfFails) {
        return numberOfFails > 0 ? 10 * (long) numberOfFails : 0;
    }

    private void showRecoveryNotification() {
        Context context = BraderoApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(context, MainMenuActivity.class);
        intent.putExtra("Geofence.recovery.notification", true);

        int pendingIntentFlag;
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added there; FLAG_UPDATE_CURRENT lets a repeated notification refresh the existing
        // intent's extras.
        if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            pendingIntentFlag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // The back stack includes MainMenuActivity's declared parents, and request code 0 makes
        // every call reuse the same PendingIntent.
        PendingIntent pendingIntent = TaskStackBuilder.create(context)
                .addParentStack(MainMenuActivity.class)
                .addNextIntent(intent)
                .getPendingIntent(0, pendingIntentFlag);

        // The channel id "coming_home" must match the channel ensured below, because from API 26 a
        // notification posted to a missing channel is not shown.
        Notification notification = new NotificationCompat.Builder(context, "coming_home")
                .setSmallIcon(R.drawable.arrival_no_geofence)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.arrival_no_geofence_large))
                .setContentTitle(context.getString(R.string.arrival_precondition_issue_title))
                .setContentText(context.getString(R.string.geofence_error_description))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Channels exist only from Android 8 (API 26); the channel is created once and reused on
        // later calls.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationChannel channel = notificationManager.getNotificationChannel("coming_home");
            if (channel == null) {
                channel = ChannelFactory.create("coming_home", "Coming home", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
        }
        // The fixed id 421 makes a repeated notification replace the previous one.
        notificationManager.notify(421, notification);
    }

    public void resetRecoveryCount() {
        preferences.putInt("Geofence.recoveries.count", 0);
    }

    /**
     * Scheduling geofence recovery.
     * <p>
     * Following back off: 10, 20, 30,... minutes
     */
    public void scheduleRecovery() {
        int recoveryCount = preferences.getInt("Geofence.recoveries.count", 0);
        // Trace: calls that find stored counts 0 through 10 schedule jobs with delays of 10 to 110
        // minutes, and the twelfth call, which finds 11, only notifies.
        if (recoveryCount > 10) {
            showRecoveryNotification();
            LOG.info("Maximal count of geofence recoveries achieved.");
            sentryHelper.setTag("geofence", "Maximal count of geofence recoveries achieved.");
            // The counter is not raised here, so every later call notifies again until
            // resetRecoveryCount runs.
            return;
        }
        // The counter is saved before enqueuing, so an attempt counts even if its work is later
        // replaced.
        preferences.putInt("Geofence.recoveries.count", recoveryCount + 1);
        Constraints constraints =
                new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest geofenceCleanupWorkRequest =
                new OneTimeWorkRequest.Builder(RecreateGeofenceWorker.class)
                        .setInitialDelay(backoffMinutes(recoveryCount + 1), TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .build();

        // REPLACE cancels any pending job with this name, so at most one recovery is queued and
        // its delay restarts from now.
        Operation operation = WorkManager.getInstance(context)
                .enqueueUniqueWork("Geofence.recovery.worker", ExistingWorkPolicy.REPLACE, geofenceCleanupWorkRequest);
        LOG.info("Enqueue geofence recovery job");
        sentryHelper.setTag("geofence", "Enqueue geofence recovery job");
        operation.getResult();
    }
}

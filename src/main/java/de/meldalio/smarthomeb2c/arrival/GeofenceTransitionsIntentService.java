/*
 * Handles geofence intents one at a time on the IntentService worker thread. On Android O and
 * later, onCreate creates the notification channel and puts the service in the foreground before
 * any intent is handled. onHandleIntent injects the package fields from the app component, then
 * reads the GeofencingEvent. On an error it logs it, reports it and schedules recovery. Otherwise
 * it resets the recovery count and acts on the transition. Enter and exit update the presence
 * markers and tracking; only an enter while away changes the home state.
 */
package de.meldalio.smarthomeb2c.arrival;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.geofence.GeofenceRecoveryScheduler;
import app.resources.DrawableIds;
import app.resources.StringIds;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import de.meldalio.networking.enums.HomeState;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.tracking.Tracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Target of the geofence PendingIntent that GeofenceManager registers. Entering the home area marks
 * the user inside and, when the home is away, switches it to at home and tells the user with a
 * notification; leaving marks the user outside. A geofencing error schedules the recovery that
 * registers the geofence again.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    private static final Logger LOGGER = LoggerFactory.getLogger(GeofenceTransitionsIntentService.class);

    /**
     * The channel id is used both for the foreground notification and for the
     * NotificationPublisher of the arrival notice.
     */
    private static final String CHANNEL_ID = "coming_home";

    /**
     * Id of the foreground notification; startForeground does not accept 0.
     */
    private static final int FOREGROUND_ID = 422;

    /**
     * Package-private so the app component can fill these fields directly.
     */
    ComingHomeManager geofenceManager;
    GeofenceRecoveryScheduler geofenceController;
    DeviceApi homeStateService;
    HomePresence homePresence;
    PreferencesProvider preferencesProvider;
    SentryHelper sentryHelper;
    Tracker tracker;

    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // GeofenceManager starts this service as a foreground service from Android O on.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            String channelName = getString(StringIds.COMING_HOME);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel that already exists keeps the user's settings for that id, so
            // running this on every onCreate does no harm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT));
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(DrawableIds.notificationIcon)
                    .setContentTitle(channelName)
                    .build();
            // Called in onCreate so the foreground start happens promptly, before any intent is
            // processed.
            startForeground(FOREGROUND_ID, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Injected on each intent; repeated calls set the same fields again.
        BraderoApplication.getInstance().getAppComponent().injectGeofenceTransitionsIntentService(this);

        // A null intent, or one that yields no event, ends the handling without any change.
        GeofencingEvent event = intent == null ? null : GeofencingEvent.fromIntent(intent);
        if (event == null) {
            return;
        }
        if (event.hasError()) {
            LOGGER.error("Geofencing error {}", event.getErrorCode());
            sentryHelper.captureMessage("Geofencing error " + event.getErrorCode());
            // The handling returns here, so the inside/outside markers keep their last state.
            geofenceController.scheduleRecovery();
            return;
        }
        // A good event resets the recovery counter, so a later error starts counting from zero.
        geofenceController.resetRecoveryCount();

        // Any other transition type, such as dwell, falls through to default and is ignored.
        switch (event.getGeofenceTransition()) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                LOGGER.info("Entered the home area");
                geofenceManager.markInside();
                tracker.getGlobalFlow().startEvent("coming_home.transition").track("enter");
                if (homePresence.isAway()) {
                    // The notice comes unless the user switched it off in the notification settings (on until then).
                    homeStateService.switchHomeStateWithRetry(HomeState.AT_HOME, preferencesProvider.getBoolean("coming_home_notification", true)
                            ? new NotificationPublisher(CHANNEL_ID, getString(StringIds.COMING_HOME)) : null);
                }
                // When the home is not away, only the marker and tracking change and no switch
                // request is sent.
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                LOGGER.info("Left the home area");
                geofenceManager.markOutside();
                tracker.getGlobalFlow().startEvent("coming_home.transition").track("exit");
                break;
            default:
                break;
        }
    }
}

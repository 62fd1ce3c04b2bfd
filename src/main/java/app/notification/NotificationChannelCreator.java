package app.notification;

import app.resources.StringResourceIds;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import common.ChannelFactory;

/**
 * With Android 8 Oreo and higher, we have {@link NotificationChannel} to configure the sound and vibration of a notification.
 * But this must be configured before the notification is created.
 *
 * We use channels for:
 *      alarm activated, using the "alarm_system_waiting_for_alarm" sound and vibrating (0ms/500ms).
 *      alarm, using the "alarm_active" sound and vibrating (0ms/500ms).
 *      alarm deactivated, using the "alarm_system_deactivated" sound and vibrating (0ms/500ms).
 *      alarm detected, using the "alarm_burglar" sound and vibrating (0ms/500ms).
 *      default notifications, using the "notification" sound and vibrating (0ms/500ms).
 *      campaigns, using the "notification" sound and vibrating (0ms/500ms).
 *
 */
public class NotificationChannelCreator {


    /**
     * Used for string lookup, the sound resolver and the notification service.
     */
    private final Context context;

    /**
     * @param context {@link Context}
     */
    NotificationChannelCreator(final Context context) {
        super();
        this.context = context;
    }

    /**
     * @param audio {@link AudioAttributes}
     * @param channelId Channel ID
     * @param channelName Channel name.
     * @param importance Importance:
     *    {@link NotificationManager#IMPORTANCE_MIN},
     *    {@link NotificationManager#IMPORTANCE_LOW},
     *    {@link NotificationManager#IMPORTANCE_DEFAULT},
     *    {@link NotificationManager#IMPORTANCE_HIGH},
     * @param soundUri Sound. Use {@code null} for silence.
     * @param vibrationPattern Vibration.
     *
     */
    private NotificationChannel createChannel(final AudioAttributes audio, final String channelId, final String channelName, final int importance, final Uri soundUri, long [] vibrationPattern) {
        // Channel settings must be applied before createNotificationChannels registers it; once
        // registered, the system keeps the user's settings.
        final NotificationChannel channel = ChannelFactory.create(channelId, channelName, importance);
        channel.setSound(soundUri, audio);
        channel.setVibrationPattern(vibrationPattern);
        // 4 equals NotificationManager.IMPORTANCE_HIGH, so only the high-importance alarm channels
        // bypass Do Not Disturb.
        if (4 == importance) {
            /* Ignore DND and play the sound */
            channel.setBypassDnd(true);
        }
        return channel;
    }

    /**
     * Create all channels.
     */
    public void createChannels() {
        // May be null; the registration below is skipped in that case.
        final NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        final AudioAttributes audio = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build();
        // Vibration pattern of no delay then 500 ms of vibration, shared by every channel.
        final long[] vibrationPattern = {0, 500};

        final AlarmSoundResolver alarmSoundResolver = new AlarmSoundResolver(this.context);

        final List<NotificationChannel> channelList = new ArrayList<>();

        // Channel IDs must stay the same: the system treats a new ID as a new channel, and
        // notifications posted to an unregistered ID are not shown.
        channelList.add(createChannel(
                audio,
                "smarthome_alarm_activated",
                context.getString(StringResourceIds.alarmActivatedChannelName),
                NotificationManager.IMPORTANCE_DEFAULT,
                alarmSoundResolver.getSoundUri("alarm_system_waiting_for_alarm"),
                vibrationPattern
        ));
        channelList.add(createChannel(
                audio,
                "smarthome_alarm_deactivated",
                context.getString(StringResourceIds.alarmDeactivatedChannelName),
                NotificationManager.IMPORTANCE_DEFAULT,
                alarmSoundResolver.getSoundUri("alarm_system_deactivated"),
                vibrationPattern
        ));
        // IMPORTANCE_HIGH here makes createChannel set DND bypass for the burglar alarm.
        channelList.add(createChannel(
                audio,
                "smarthome_alarm_detected",
                context.getString(StringResourceIds.alarmDetectedChannelName),
                NotificationManager.IMPORTANCE_HIGH,
                alarmSoundResolver.getSoundUri("alarm_burglar"),
                vibrationPattern
        ));
        // Also IMPORTANCE_HIGH, so the active alarm bypasses Do Not Disturb too.
        channelList.add(createChannel(
                audio,
                "smarthome_alarm",
                context.getString(StringResourceIds.alarmChannelName),
                NotificationManager.IMPORTANCE_HIGH,
                alarmSoundResolver.getSoundUri("alarm_active"),
                vibrationPattern
        ));
        channelList.add(createChannel(
                audio,
                "smarthome_default_notification",
                context.getString(StringResourceIds.defaultNotificationChannelName),
                NotificationManager.IMPORTANCE_DEFAULT,
                alarmSoundResolver.getSoundUri("notification"),
                vibrationPattern
        ));

        // Campaign channel uses delayed-communication usage with no content type, unlike the
        // ringtone attributes shared by the other channels.
        final AudioAttributes emsAudio = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED)
                .build();
        channelList.add(createChannel(
                emsAudio,
                "moenage_campaigns",
                context.getString(StringResourceIds.campaignsChannelName),
                NotificationManager.IMPORTANCE_DEFAULT,
                alarmSoundResolver.getSoundUri("notification"),
                vibrationPattern
        ));

        if (null != notificationManager) {
            // All six channels are registered in one call; each is created only if its ID does not
            // exist yet.
            notificationManager.createNotificationChannels(channelList);
        }

    }

}

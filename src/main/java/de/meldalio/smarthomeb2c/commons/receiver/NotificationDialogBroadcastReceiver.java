/*
 * Turns a received push broadcast into an in-app dialog. onReceive takes the message from the
 * intent extras, or derives it from the event type. Alarm event types get a modal
 * NotificationsDialogFragment that replaces any one already shown. Other types go to DialogHelper2
 * as a storage-full dialog, a dialog with a URL, or a plain notification dialog. All collaborators
 * come in through the constructor.
 */
package de.meldalio.smarthomeb2c.commons.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.alarm.AlarmHelper;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DialogHelper2;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragment;

import java.util.HashSet;
import java.util.Set;

public class NotificationDialogBroadcastReceiver extends BroadcastReceiver {
    /**
     * listener goes to the DialogHelper2 dialogs, while dialogListener is given only to the alarm
     * fragment.
     */
    private final FragmentManager fragmentManager;
    private final dq.c_2 listener;
    private final NotificationsDialogFragment.Listener dialogListener;
    private final PreferencesProvider preferences;
    private final DialogHelper dialogHelper;
    private final AlarmHelper alarmHelper;
    private final DialogHelper2 notificationHelper;

    public NotificationDialogBroadcastReceiver(final FragmentManager fragmentManager, final dq.c_2 listener,
                                               final NotificationsDialogFragment.Listener dialogListener, final PreferencesProvider preferences,
                                               final DialogHelper dialogHelper, final AlarmHelper alarmHelper,
                                               final DialogHelper2 notificationHelper) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.dialogListener = dialogListener;
        this.preferences = preferences;
        this.dialogHelper = dialogHelper;
        this.alarmHelper = alarmHelper;
        this.notificationHelper = notificationHelper;
    }

    private String getUpdateMessage(final Context context) {
        return context.getString(R.string.pop_up_update_message);
    }

    /**
     * bridgeName is "" when the extra is absent, so null only arrives when the extra exists
     * without a string value. Null yields no message, and the broadcast is then dropped.
     */
    private String getReconnectMessage(final String deviceName, final Context context) {
        if (deviceName == null) {
            return null;
        }
        return String.format(context.getString(R.string.push_oauth_reconnect_title), deviceName)
                + " "
                + context.getString(R.string.push_oauth_reconnect_body);
    }

    /**
     * Only these two event types can produce a message without one in the intent; any other type
     * gives null.
     */
    private String getNotificationMessage(final String eventType, final String deviceName, final Context context) {
        if ("oauth_reconnect".equals(eventType)) {
            return getReconnectMessage(deviceName, context);
        } else if ("push_update_text".equals(eventType)) {
            return getUpdateMessage(context);
        }
        return null;
    }

    /**
     * Event types that open the modal alarm dialog. A null eventType is not contained, so it falls
     * through to the later branches.
     */
    private static final Set<String> ALARM_EVENT_TYPES = new HashSet<String>() {
        {
            add("alarm_smoke");
            add("alarm_water_frost");
            add("alarm_water_wet");
            add("alarm_burglar");
            add("alarm_burglar_motion");
            add("alarm_burglar_window");
            add("alarm_cosensor");
            add("smoke_test_push_message");
            add("warning_alarm_zone");
            add("warning_alarm_zone_motion");
            add("warning_alarm_zone_window");
        }
    };

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // "Message:" takes priority over "message". Only when both are missing is the text built
        // from eventType and bridgeName.
        String message = intent.getStringExtra("Message:");
        final String url = intent.getStringExtra("url");
        if (message == null) {
            message = intent.getStringExtra("message");
        }
        final String eventType;
        if (intent.hasExtra("eventType")) {
            eventType = intent.getStringExtra("eventType");
        } else {
            eventType = "";
        }
        final String bridgeName;
        if (intent.hasExtra("bridgeName")) {
            bridgeName = intent.getStringExtra("bridgeName");
        } else {
            bridgeName = "";
        }
        if (message == null) {
            message = getNotificationMessage(eventType, bridgeName, context);
        }
        // Without any message, nothing is shown and the alarm_detected preference is left
        // unchanged.
        if (message == null) {
            return;
        }

        final String deviceType;
        if (intent.hasExtra("deviceType")) {
            deviceType = intent.getStringExtra("deviceType");
        } else {
            deviceType = "";
        }
        String eventId = intent.getStringExtra("eventId");
        if (eventId == null) {
            // fall back to the current time as event id
            eventId = String.valueOf(System.currentTimeMillis());
        }
        final String bridgeUid;
        if (intent.hasExtra("bridgeUID")) {
            bridgeUid = intent.getStringExtra("bridgeUID");
        } else {
            bridgeUid = "";
        }

        // Reset for every broadcast that has a message, whatever its event type.
        preferences.putBoolean("alarm_detected", false);
        if (ALARM_EVENT_TYPES.contains(eventType)) {
            // Integer.MIN_VALUE marks a missing delay. Only values of 0 or more are applied: delay
            // 30 sets 30, while a missing or negative delay keeps the current setting.
            final int alarmDelay = intent.getIntExtra("delay", Integer.MIN_VALUE);
            if (alarmDelay >= 0) {
                alarmHelper.setAlarmDelay(alarmDelay);
            }
            // Dismissing first keeps a single modal under this tag, so a new alarm replaces the
            // previous dialog.
            if (fragmentManager.findFragmentByTag("tag_notifications_modal_dialog") != null) {
                dialogHelper.dismissDialog();
            }
            // eventId is parsed as a long here, so in this branch it must be numeric. The
            // time-based fallback always is.
            dialogHelper.showDialog(fragmentManager, NotificationsDialogFragment.newInstance(message, eventType, eventId, deviceType, dialogListener, Long.parseLong(eventId)), "tag_notifications_modal_dialog", true);
        } else if ("push_quota_storage_full".equals(eventType)) {
            // The storage-full dialog uses a fixed title instead of the pushed message.
            final String titleText = context.getString(R.string.camera_video_storage_full_copy);
            notificationHelper.showStorageFullDialog(fragmentManager, titleText, listener, eventId, eventType);
        } else if (!TextUtils.isEmpty(url)) {
            // A non-empty url selects the URL dialog. An empty or missing url falls through to the
            // plain dialog below.
            notificationHelper.showNotificationDialogWithUrl(fragmentManager, message, listener, eventId, eventType, bridgeUid, url);
        } else {
            notificationHelper.showNotificationDialog(fragmentManager, message, listener, eventId, eventType, bridgeUid);
        }
    }
}

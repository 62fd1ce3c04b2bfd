/*
 * Shows in-app dialogs for notification broadcasts. onReceive takes the text from the "Message:"
 * extra, then from "message", then from a fixed string chosen by event type, and does nothing if
 * none of these gives text. It then clears the "alarm_detected" preference and picks one of four
 * outputs: an alarm dialog for any type in ALARM_EVENT_TYPES, a storage-quota dialog, a dialog
 * carrying the "url" category, or a plain dialog. Alarm dialogs go through DialogHelper and the
 * others through AppDialogController, all on the FragmentManager given at construction.
 */
package app.receiver;

import app.listeners2.ItemUpdateListener;
import app.resources.ResourceIds2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragment;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Event types treated as alarms. Membership is an exact, case-sensitive match against the
     * "eventType" extra, and an absent extra becomes "", which never matches.
     */
    private static final Set<String> ALARM_EVENT_TYPES = new HashSet<String>() {
        {
            this.add("alarm_smoke");
            this.add("alarm_water_frost");
            this.add("alarm_water_wet");
            this.add("alarm_burglar");
            this.add("alarm_burglar_motion");
            this.add("alarm_burglar_window");
            this.add("alarm_cosensor");
            this.add("smoke_test_push_message");
            this.add("warning_alarm_zone");
            this.add("warning_alarm_zone_motion");
            this.add("warning_alarm_zone_window");
        }
    };
    private static final Logger LOGGER = LoggerFactory.getLogger(NotificationReceiver.class);
    private final ItemUpdateListener notificationsHelper;
    private final NotificationsDialogFragment.AlarmActionListener dialogFactory;
    private final PreferencesProvider preferencesProvider;
    private final FragmentManager fragmentManager;
    private final AlarmController alarmManager;
    private final DialogHelper dialogHelper;
    private final AppDialogController stringUtils;

    public NotificationReceiver(FragmentManager fragmentManager, ItemUpdateListener notificationsHelper,
                                NotificationsDialogFragment.AlarmActionListener dialogFactory, PreferencesProvider preferencesProvider,
                                DialogHelper dialogHelper, AlarmController alarmManager, AppDialogController stringUtils) {
        this.fragmentManager = fragmentManager;
        this.notificationsHelper = notificationsHelper;
        this.dialogFactory = dialogFactory;
        this.preferencesProvider = preferencesProvider;
        this.dialogHelper = dialogHelper;
        this.alarmManager = alarmManager;
        this.stringUtils = stringUtils;
    }

    private String getDefaultTitle(Context context) {
        return context.getString(ResourceIds2.update_message);
    }

    /**
     * Example: bridgeName "Home" fills the format resource, and the hint resource follows after
     * one space. onReceive turns an absent extra into "", so null only arrives when the extra is
     * present but holds no string.
     */
    private String buildReconnectMessage(String bridgeName, Context context) {
        if (bridgeName == null) {
            return null;
        }
        return String.format(
                context.getString(ResourceIds2.reconnect_message_format),
                bridgeName
        ) + " " + context.getString(ResourceIds2.reconnect_message_hint);
    }

    /**
     * Used only when the intent carried no message text. A null result makes onReceive return
     * without showing anything.
     */
    private String resolveMessage(String eventType, String bridgeName, Context context) {
        if ("oauth_reconnect".equals(eventType)) {
            return buildReconnectMessage(bridgeName, context);
        }
        if (("push_update_text").equals(eventType)) {
            return getDefaultTitle(context);
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("Message:");
        String category = intent.getStringExtra("url");
        if (msg == null) {
            msg = intent.getStringExtra("message");
        }
        String eventType = intent.hasExtra("eventType") ? intent.getStringExtra("eventType") : "";
        String bridgeName = intent.hasExtra("bridgeName") ? intent.getStringExtra("bridgeName") : "";

        if (msg == null) {
            msg = resolveMessage(eventType, bridgeName, context);
        }

        if (msg == null) {
            return;
        }

        String deviceType = intent.hasExtra("deviceType") ? intent.getStringExtra("deviceType") : "";
        String eventId = intent.getStringExtra("eventId");
        // Without an id, the current time in milliseconds is used as a string, so eventId is never
        // null after this point.
        if (eventId == null) {
            eventId = String.valueOf(System.currentTimeMillis());
        }
        String bridgeUid = intent.hasExtra("bridgeUID") ? intent.getStringExtra("bridgeUID") : "";
        // Reset for every notification that reaches this point, before the branch choice,
        // whichever dialog follows.
        this.preferencesProvider.putBoolean("alarm_detected", false);

        if (ALARM_EVENT_TYPES.contains(eventType)) {
            String delayString = intent.getStringExtra("delay");
            // Integer.MIN_VALUE marks that there is no usable delay. It stays when the extra is
            // missing or does not parse, and the check below then skips setDelay.
            int delay = Integer.MIN_VALUE;

            if (delayString != null) {
                try {
                    delay = Integer.parseInt(delayString);
                } catch (NumberFormatException e) {
                    LOGGER.warn("Invalid delay format: {}", delayString, e);
                }
            }

            // Zero is passed on. Negative values, including the marker, leave the delay untouched.
            // Example: "30" gives setDelay(30), while "-5" or "abc" gives no call.
            if (delay >= 0) {
                alarmManager.setDelay(delay);
            }

            // When a dialog under this tag is already present, popDialog runs before the new one
            // is added under the same tag.
            if (fragmentManager.findFragmentByTag("tag_notifications_modal_dialog") != null) {
                dialogHelper.popDialog();
            }

            // An event id that is not numeric gets the current time in milliseconds as its number.
            long numericEventId;
            try {
                numericEventId = Long.parseLong(eventId);
            } catch (NumberFormatException e) {
                LOGGER.warn("Invalid event id format: {}", eventId, e);
                numericEventId = System.currentTimeMillis();
            }
            // The dialog gets both the string id and its numeric form. An id from the time
            // fallback above always parses cleanly.
            dialogHelper.showFragment(
                    fragmentManager,
                    NotificationsDialogFragment.newInstance(msg, eventType, eventId, deviceType, this.dialogFactory, numericEventId),
                    "tag_notifications_modal_dialog",
                    true
            );
        } else if ("push_quota_storage_full".equals(eventType)) {
            // Quota notices show a fixed resource text instead of msg, so the incoming message
            // only decides whether this point is reached.
            stringUtils.showQuotaFullDialog(fragmentManager, context.getString(ResourceIds2.quota_storage_full_message), this.notificationsHelper, eventId, eventType);
        } else if (!TextUtils.isEmpty(category)) {
            stringUtils.showNotificationWithCategory(fragmentManager, msg, this.notificationsHelper, eventId, eventType, bridgeUid, category);
        } else {
            stringUtils.showNotificationDialog(fragmentManager, msg, this.notificationsHelper, eventId, eventType, bridgeUid);
        }

    }
}

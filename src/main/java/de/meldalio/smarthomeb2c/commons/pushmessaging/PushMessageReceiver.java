/*
 * Receives FCM callbacks. onMessageReceived logs the message, drops instance-id messages, copies
 * the data payload and the notification body into a Bundle, and enqueues it to
 * PushMessageIntentService; the receiver does no other handling itself. onNewToken injects its
 * dependencies if any is missing, refreshes push registration, and passes the new token to
 * MoEngageManager and AdjustTracker.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import app.analytics.AdjustTracker;
import app.injection.ComponentInjection;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushMessageReceiver extends FirebaseMessagingService {
    private static final Logger logger = LoggerFactory.getLogger(PushMessageReceiver.class);

    /**
     * Only onNewToken uses these three fields and it injects them on demand, so onMessageReceived
     * works without them.
     */
    PushRegistrationManager registrationManager;
    AdjustTracker tokenRegistrar;
    MoEngageManager tokenHandler;


    private String describeMessage(RemoteMessage message) {
        // Locale.US keeps number formatting the same whatever the device locale. The sent time is
        // a Date built from epoch milliseconds, and ttl is formatted as an integer.
        return String.format(Locale.US,
                "id=%s, senderId=%s, from=%s, to=%s, type=%s, collapse_key=%s, sent=%s, original_prio=%s, actual_prio=%s, ttl=%d",
                message.getMessageId(), message.getSenderId(),
                message.getFrom(), message.getTo(), message.getMessageType(), message.getCollapseKey(),
                new Date(message.getSentTime()), describePriority(message.getOriginalPriority()), describePriority(message.getPriority()),
                message.getTtl()
        );
    }

    private String describeNotification(RemoteMessage.Notification notification) {
        return String.format(Locale.US,
                "channel=%s, title=%s, body=%s, action=%s, color=%s, icon=%s, tag=%s",
                notification.getChannelId(), notification.getTitle(), notification.getBody(),
                notification.getClickAction(), notification.getColor(), notification.getIcon(), notification.getTag()
                );
    }

    /**
     * Any value other than the three known constants is echoed with its number, e.g. 7 gives
     * "unknown priority 7".
     */
    private String describePriority(int priority) {
        switch (priority) {
            case RemoteMessage.PRIORITY_UNKNOWN:
                return "unknown";
            case RemoteMessage.PRIORITY_HIGH:
                return "high";
            case RemoteMessage.PRIORITY_NORMAL:
                return "normal";
            default:
                return "unknown priority " + priority;
        }
    }

    private void logMessage(RemoteMessage message) {
        // Returns early so none of the string building below runs when debug logging is off.
        if (!logger.isDebugEnabled()) return;

        StringBuilder sb = new StringBuilder();
        sb.append("FCM received: ").append(describeMessage(message));

        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            sb.append(", notification(").append(describeNotification(notification)).append(')');
        }

        Map<String, String> data = message.getData();
        if (!data.isEmpty()) {
            sb.append(", data(");
            // first suppresses the separator before the first entry, so {a=1, b=2} renders as
            // data(a=1, b=2).
            boolean first = true;
            for (Map.Entry<String, String> e : data.entrySet()) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
            sb.append(')');
        }

        logger.debug(sb.toString());
    }

    private boolean isMissingDependency() {
        return registrationManager == null || tokenHandler == null || tokenRegistrar == null;
    }

    /**
     * Handles a received push message.
     *
     * @param message containing notification and data payload
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        logMessage(message);

        Map<String, String> messageData = message.getData();

        // messages from the google.com/iid topic are ignored
        String from = messageData.get("from");
        // The check reads the from key of the data map, not message.getFrom().
        if ("google.com/iid".equals(from)) return;


        Bundle bundle = new Bundle();

        //store message for later usage
        for (String s : messageData.keySet()) {
            bundle.putString(s, messageData.get(s));
        }

        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            // This is written after the data copy, so the notification body replaces any data
            // entry that is also named message.
            bundle.putString("message", notification.getBody());
        }

        // enqueue to intent service instead of usage of facilities directly here.
        final Intent pushIntent = new Intent(this, PushMessageIntentService.class);
        pushIntent.putExtras(bundle);
        PushMessageIntentService.enqueue(this, pushIntent);
    }

    /**
     * Passes a new push token on.
     *
     * @param pushToken current valid token
     */
    @Override
    public void onNewToken(String pushToken) {
        // Injection runs only when one of the three fields is still null; the calls below then use
        // all three without checks.
        if (isMissingDependency()) ComponentInjection.injectService(this);

        // onUserLoggedIn runs first. For a logged-in user who is registered, it unregisters and
        // registers again, and only then does the token go to the two other consumers.
        registrationManager.onUserLoggedIn();

        tokenHandler.passPushToken(pushToken, this);
        tokenRegistrar.registerPushToken(pushToken, this);
    }

}

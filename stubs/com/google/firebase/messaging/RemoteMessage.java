/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: one push message with its data and notification parts,
 * as a push server would deliver it.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the data map it is given; unlike Firebase's RemoteMessage, which reads these from the
 * delivered message, getTo, getMessageType, getCollapseKey, the sent time, both priorities, the
 * TTL and the Notification getters other than title and body here always give null or zero.
 */
public class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Map<String, String> data;
    private final Notification notification;
    private final String messageId;
    private final String from;

    public RemoteMessage(String messageId, String from, Map<String, String> data, Notification notification) {
        this.messageId = messageId;
        this.from = from;
        this.data = new HashMap<>(data);
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSenderId() {
        return from;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return null;
    }

    public String getMessageType() {
        return null;
    }

    public String getCollapseKey() {
        return null;
    }

    public long getSentTime() {
        return 0L;
    }

    public int getOriginalPriority() {
        return PRIORITY_UNKNOWN;
    }

    public int getPriority() {
        return PRIORITY_UNKNOWN;
    }

    public int getTtl() {
        return 0;
    }

    /** The notification part: texts shown by the system. */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getChannelId() {
            return null;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return null;
        }

        public String getColor() {
            return null;
        }

        public String getIcon() {
            return null;
        }

        public String getTag() {
            return null;
        }
    }

}

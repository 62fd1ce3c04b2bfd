/*
 * Builds an update notice for both push_update_text and push_mandatory_update_text, so the two
 * types produce the same message. The platform_name string is inserted into the update text.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class PushUpdateMessageBuilder extends BaseMessage {

    PushUpdateMessageBuilder(final Context context, final DateTimeUtils dateTimeUtils, final PreferencesProvider preferencesProvider) {
        super(context, dateTimeUtils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {

        String platformName = context.getString(ResourceIds2.platform_name);
        String smarthomeOphonPlatformName = context.getString(ResourceIds2.update_message_title);
        String popupTitle = context.getString(ResourceIds2.update_message_text, platformName);
        String popupHeader = "";

        long logDate = notification.getDate();
        // Arguments in order: the update_message_title text, the update text with the platform
        // name, then an empty string, so this message has no third text.
        return new MessageItem(notification.getMessageId(), smarthomeOphonPlatformName, popupTitle, popupHeader,
                formatDate(logDate), DrawableIds.ic_update, formatDateTime(logDate), notification.isRead());
    }

    @Override
    public boolean matches(String type, String reason) {
        return "push_update_text".equals(type) || "push_mandatory_update_text".equals(type);
    }
}

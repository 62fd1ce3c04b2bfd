/*
 * Builds the message for smoke_test_push_message notifications, using the same smoke icon as the
 * smoke alarm. The header names device and room, the footer only the device.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class SmokeTestMessageBuilder extends BaseMessage {

    SmokeTestMessageBuilder(final Context context, final DateTimeUtils dateTimeUtils, final PreferencesProvider preferencesProvider) {
        super(context, dateTimeUtils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String messageTitle = context.getString(ResourceIds2.smoke_test_title);
        String deviceName = notification.getDeviceName();
        String roomName = notification.getRoomName();
        // Uses String.format on the raw resource instead of getString with arguments; the device
        // fills the first placeholder and the room the second, formatted with the default locale.
        String messageHeader = String.format(context.getString(ResourceIds2.smoke_test_header), deviceName, roomName);
        String messageFooter = String.format(context.getString(ResourceIds2.smoke_test_footer), deviceName);

        long logDate = notification.getDate();

        // The header is passed in the header slot and the footer in the footer slot, which is the
        // same order the other builders use.
        return new MessageItem(notification.getMessageId(), messageTitle, messageHeader, messageFooter, formatDate(logDate),
                DrawableIds.ic_smoke, formatDateTime(logDate), notification.isRead());
    }

    @Override
    public boolean matches(String type, String reason) {
        return "smoke_test_push_message".equals(type);
    }
}

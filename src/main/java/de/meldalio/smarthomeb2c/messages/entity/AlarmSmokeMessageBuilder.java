/*
 * Turns an alarm_smoke notification into a MessageItem with the smoke icon, a title, texts naming
 * room and device, and formatted dates. matches selects it by type alone and ignores the reason,
 * and createMessage reads the room name after MessagesBuilder has already resolved it.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class AlarmSmokeMessageBuilder extends BaseMessage {

    AlarmSmokeMessageBuilder(final Context context, final DateTimeUtils dateTimeUtils, final PreferencesProvider preferencesProvider) {
        super(context, dateTimeUtils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String roomName = notification.getRoomName();
        String deviceName = notification.getDeviceName();

        // The header takes room then device, the footer device then room; any change to an
        // argument order must follow the placeholders of that string resource.
        String header = context.getString(ResourceIds2.smoke_alarm_header,roomName, deviceName);
        String title = context.getString(ResourceIds2.smoke_alarm_title);
        String footer = context.getString(ResourceIds2.smoke_alarm_footer,deviceName, roomName);
        long logDate = notification.getDate();

        return new MessageItem(notification.getMessageId(), title, header, footer, formatDate(logDate),
                DrawableIds.ic_smoke, formatDateTime(logDate), notification.isRead());
    }

    @Override
    public boolean matches(String type, String reason) {
        return "alarm_smoke".equals(type);
    }
}

/*
 * Builds the message for alarm_water_wet notifications, with the water-wet icon, a fixed title, a
 * header naming the room and a footer naming room and device. matches checks only the type.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class WetAlarmMessageBuilder extends BaseMessage {

    WetAlarmMessageBuilder(final Context context, final DateTimeUtils dateTimeUtils, final PreferencesProvider preferencesProvider) {
        super(context, dateTimeUtils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String messageTitle = context.getString(ResourceIds2.water_wet_title);
        String roomName = notification.getRoomName();
        String deviceName = notification.getDeviceName();

        String messageHeader = context.getString(ResourceIds2.water_wet_header,roomName);
        // The header takes only the room; the footer takes room then device, so any change to the
        // order must follow the water_wet_footer placeholders.
        String messageFooter = context.getString(ResourceIds2.water_wet_footer,roomName, deviceName);

        long logDate = notification.getDate();

        return new MessageItem(notification.getMessageId(), messageTitle, messageHeader, messageFooter, formatDate(logDate),
                DrawableIds.ic_water_wet, formatDateTime(logDate), notification.isRead());
    }

    @Override
    public boolean matches(String type, String reason) {
        return "alarm_water_wet".equals(type);
    }
}

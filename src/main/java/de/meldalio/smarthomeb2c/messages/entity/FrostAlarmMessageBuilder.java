/*
 * Builds the message for alarm_water_frost notifications, with the frost icon, a fixed title and
 * texts naming the room. matches checks only the type; the reason argument is ignored.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class FrostAlarmMessageBuilder extends BaseMessage {

    FrostAlarmMessageBuilder(final Context context, final DateTimeUtils dateTimeUtils, final PreferencesProvider preferencesProvider) {
        super(context, dateTimeUtils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String popupTitle = context.getString(ResourceIds2.frost_alarm_title);
        String roomName = notification.getRoomName();
        // Header and footer come from the same frost_alarm_text resource with the same room
        // argument, so both carry identical text; the device name is not used.
        String popupHeader = context.getString(ResourceIds2.frost_alarm_text,roomName);
        String popupFooter = context.getString(ResourceIds2.frost_alarm_text,roomName);

        long logDate = notification.getDate();

        return new MessageItem(notification.getMessageId(), popupTitle, popupHeader, popupFooter, formatDate(logDate),
                DrawableIds.ic_frost, formatDateTime(logDate), notification.isRead());
    }

    @Override
    public boolean matches(String type, String reason) {
        return "alarm_water_frost".equals(type);
    }
}

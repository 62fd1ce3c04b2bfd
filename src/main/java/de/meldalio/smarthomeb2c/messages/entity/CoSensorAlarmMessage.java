/*
 * Builds the message item for co sensor alarm notifications by inserting the room name into short
 * and long templates. The item shows the co sensor icon.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class CoSensorAlarmMessage extends BaseMessage {

    CoSensorAlarmMessage(Context context, DateTimeUtils utils, PreferencesProvider pref) {
        super(context, utils, pref);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.co_sensor_title);
        String roomName = notification.getRoomName();
        // The template is fetched first and then filled by String.format, which formats with the
        // default locale.
        String description = String.format(context.getString(StringIds.co_sensor_long), roomName);
        String secondaryDescription = String.format(context.getString(StringIds.co_sensor_short), roomName);
        long date = notification.getDate();
        // The short text goes in the third argument and the long text in the fourth, the same
        // slots other builders use for short and long texts.
        return new MessageItem(notification.getMessageId(), title, secondaryDescription, description,
            formatDate(date), DrawableIds.ic_co_sensor, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "alarm_cosensor".equals(strPushType);
    }
}

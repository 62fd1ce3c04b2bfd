/*
 * Turns low-battery notifications into message items with a fixed title, the default message icon,
 * and short and long texts that both name the device and its room.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class BatteryNotificationMessage extends BaseMessage {

    BatteryNotificationMessage(Context context, DateTimeUtils utils, PreferencesProvider pref) {
        super(context, utils, pref);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.battery_title);
        String deviceName = notification.getDeviceName();
        String roomName = notification.getRoomName();
        // Both templates receive the device name first and the room name second, so their
        // placeholders must share that order.
        String description = context.getString(StringIds.battery_short, deviceName, roomName);
        String topDevice = context.getString(StringIds.battery_long, deviceName, roomName);
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, topDevice,
            formatDate(date), DrawableIds.ic_message_default, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        // Calling equals on the literal makes a null push type yield false rather than an
        // exception.
        return "notification_battery".equals(strPushType);
    }
}

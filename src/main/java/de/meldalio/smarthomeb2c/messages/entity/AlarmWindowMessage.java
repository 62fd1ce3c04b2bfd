/*
 * Builds the message item for window alarm notifications by filling localized templates with the
 * room and device names from the notification. The item shows the window alarm icon. Only the
 * alarm window push type matches.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class AlarmWindowMessage extends BaseMessage {

    AlarmWindowMessage(Context context, DateTimeUtils utils, PreferencesProvider preferencesProvider) {
        super(context, utils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.alarm_window_title);
        String roomName = notification.getRoomName();
        String deviceName = notification.getDeviceName();
        // The short template receives room then device, while the long one below receives device
        // then room, so each resource's placeholders must follow its own order.
        String description = context.getString(StringIds.alarm_window_short, roomName, deviceName);
        String text = context.getString(StringIds.alarm_window_long, deviceName, roomName);
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, text,
                formatDate(date), DrawableIds.ic_window_alarm, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "alarm_window".equals(strPushType);
    }
}

/*
 * Creates the message item for a window that is still open. It names the device in the title,
 * combines device and room names in the short and long texts, and shows the window alarm icon.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class AlarmWindowStillOpenMessage extends BaseMessage {

    AlarmWindowStillOpenMessage(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String deviceName = notification.getDeviceName();
        String title = context.getString(StringIds.window_still_open_title, deviceName);
        String roomName = notification.getRoomName();
        String description = context.getString(StringIds.window_still_open_short, deviceName, roomName);
        // The long template gets three arguments: device, room, then device again. Its
        // placeholders can therefore use the device name in both the first and third positions.
        String detail = context.getString(StringIds.window_still_open_long, deviceName, roomName, deviceName);
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, detail,
                formatDate(date), DrawableIds.ic_window_alarm, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "alarm_window_still_open".equals(strPushType);
    }
}

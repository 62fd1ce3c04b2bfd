/*
 * Produces the message item for a notification reporting an open window while heating is active.
 * It uses a fixed title and short text, a long text naming the device, and the open-window heating
 * icon.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class AlarmWindowOpenHeatingActiveMessage extends BaseMessage {

    AlarmWindowOpenHeatingActiveMessage(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.window_open_heating_active_title);
        String description = context.getString(StringIds.window_open_heating_active_short);
        // The long template gets a single argument, the device name. The room name is never read
        // by this builder.
        String detail = context.getString(StringIds.window_open_heating_active_long, notification.getDeviceName());
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, detail,
                formatDate(date), DrawableIds.ic_window_open_heating, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "alarm_window_open_heating_active".equals(strPushType);
    }
}

/*
 * Maps notifications of the alarm-system-waiting push type to a message item built only from fixed
 * localized strings and the alarm system icon. No device or room data is read, and the detail text
 * is left empty.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class AlarmSystemWaitingMessage extends BaseMessage {

    AlarmSystemWaitingMessage(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.alarm_system_waiting_title);
        String description = context.getString(StringIds.alarm_system_waiting_short);
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, "",
                formatDate(date), DrawableIds.ic_alarm_system, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        // Because equals is called on the literal, a null push type returns false instead of
        // throwing.
        return "alarm_system_waiting_for_alarm".equals(strPushType);
    }
}

/*
 * Turns a notification of the alarm-system-deactivated push type into a message list item. The
 * item has a fixed localized title and short text, an empty detail text and the alarm system icon.
 * Its date labels come from the shared helpers in the base class.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class AlarmSystemDeactivatedMessage extends BaseMessage {

    AlarmSystemDeactivatedMessage(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.alarm_system_deactivated_title);
        String description = context.getString(StringIds.alarm_system_deactivated_short);
        // One timestamp feeds both the relative day label and the zoned time string.
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, "",
                formatDate(date), DrawableIds.ic_alarm_system, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "alarm_system_deactivated".equals(strPushType);
    }
}

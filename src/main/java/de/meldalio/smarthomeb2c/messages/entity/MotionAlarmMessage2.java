/*
 * Maps motion alarm push notifications to a message item with the motion alarm title and the alarm
 * system icon. Only the id, date and read flag are taken from the notification.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class MotionAlarmMessage2 extends BaseMessage {

    MotionAlarmMessage2(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.motion_alarm_title);
        String description = context.getString(StringIds.alarm_system_waiting_short);
        String detail = context.getString(StringIds.alarm_system_waiting_short);
        long date = notification.getDate();
        // The same timestamp yields both the day label and the zoned time.
        return new MessageItem(notification.getMessageId(), title, description, detail,
                formatDate(date), DrawableIds.ic_alarm_system, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        // Matching is an exact, case-sensitive comparison, and a null push type returns false.
        return "alarm_motion".equals(strPushType);
    }
}

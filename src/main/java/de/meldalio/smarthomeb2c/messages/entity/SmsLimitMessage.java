/*
 * Produces the message item for the SMS-limit-reached push type. It uses three fixed localized
 * texts for the title, short and long text, plus the default message icon. No text fields are read
 * from the notification.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class SmsLimitMessage extends BaseMessage {

    SmsLimitMessage(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.sms_limit_title);
        String description = context.getString(StringIds.sms_limit_short);
        // The long text fills the fourth argument, which several other builders here leave as an
        // empty string.
        String text = context.getString(StringIds.sms_limit_long);
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, text,
                formatDate(date), DrawableIds.ic_message_default, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "sms_limit_reached".equals(strPushType);
    }
}

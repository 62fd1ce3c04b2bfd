/*
 * Builds the message item for the push pin push type with a fixed localized title and short text,
 * an empty detail text and the push pin icon.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class PushPinMessage extends BaseMessage {

    PushPinMessage(Context context, DateTimeUtils utils, PreferencesProvider preferencesProvider) {
        super(context, utils, preferencesProvider);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.push_pin_title);
        String description = context.getString(StringIds.push_pin_short);
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, "", formatDate(date), DrawableIds.ic_push_pin, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        // Only this exact key matches, since the changed-pin key is handled by a separate builder.
        // A null push type returns false without throwing.
        return "key_app_push_pin_text".equals(strPushType);
    }

}

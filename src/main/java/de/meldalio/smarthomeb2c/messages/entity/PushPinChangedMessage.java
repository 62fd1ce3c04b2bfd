/*
 * Creates the message item for the push-pin-changed push type. It uses a fixed localized title and
 * short text, an empty detail text and the push pin icon.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class PushPinChangedMessage extends BaseMessage {

    PushPinChangedMessage(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.push_pin_changed_title);
        String description = context.getString(StringIds.push_pin_changed_short);
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, description, "",
                formatDate(date), DrawableIds.ic_push_pin, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        // This is an exact, case-sensitive match. This key and the plain push pin key differ only
        // in the changed part, and equals keeps them apart.
        return "key_app_push_pin_changed_text".equals(strPushType);
    }
}

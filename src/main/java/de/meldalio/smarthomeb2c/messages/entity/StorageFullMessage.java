/*
 * Maps the storage-full quota push type to a message item with a fixed localized title and short
 * text, an empty detail text and the default message icon.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;
import app.resources.StringIds;

public final class StorageFullMessage extends BaseMessage {

    StorageFullMessage(Context context, DateTimeUtils utils, PreferencesProvider prefs) {
        super(context, utils, prefs);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        String title = context.getString(StringIds.storage_full_title);
        String description = context.getString(StringIds.storage_full_short);
        long date = notification.getDate();
        // An empty string, not null, is passed for the long text, and both date strings come from
        // the one timestamp.
        return new MessageItem(notification.getMessageId(), title, description, "",
                formatDate(date), DrawableIds.ic_message_default, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "push_quota_storage_full".equals(strPushType);
    }
}

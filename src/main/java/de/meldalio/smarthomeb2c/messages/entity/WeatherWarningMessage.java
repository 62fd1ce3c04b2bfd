/*
 * Builds weather warning message items straight from the title and texts carried in the
 * notification, using no localized templates, with the default message icon. It handles two push
 * types, with and without a link, the same way.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.DrawableIds;

public final class WeatherWarningMessage extends BaseMessage {

    WeatherWarningMessage(Context context, DateTimeUtils utils, PreferencesProvider pref) {
        super(context, utils, pref);
    }

    @Override
    public MessageItem createMessage(Notification notification) {
        // These texts are taken as delivered in the notification, so app resources do not localize
        // them.
        String title = notification.getTitle();
        String shortDescription = notification.getShortDescription();
        String longDescription = notification.getLongDescription();
        long date = notification.getDate();
        return new MessageItem(notification.getMessageId(), title, shortDescription, longDescription,
            formatDate(date), DrawableIds.ic_message_default, formatDateTime(date), notification.isRead());
    }

    @Override
    public boolean matches(String strPushType, String activeScene) {
        return "weather_warning".equals(strPushType) || "weather_warning_with_link".equals(strPushType);
    }
}

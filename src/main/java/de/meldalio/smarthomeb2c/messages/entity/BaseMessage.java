/*
 * Shared base for the message builders in this package. A subclass reports in matches whether it
 * handles a push type, then builds the item in createMessage using the two date helpers here.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import model.MessageItem;
import app.resources.StringIds;

public abstract class BaseMessage {

    protected final Context context;
    protected final DateTimeUtils utils;
    private final String timeZone;

    BaseMessage(Context context, DateTimeUtils utils, PreferencesProvider preferencesProvider) {
        this.context = context;
        this.utils = utils;
        // Read once, with CET as the fallback, so a later preference change does not reach
        // existing instances.
        this.timeZone = preferencesProvider.getString("time_zone", "CET");
    }

    protected String formatDate(long date) {
        // Today is checked first, then yesterday; any other timestamp gets the long date format.
        if (utils.isToday(date)) {
            return context.getString(StringIds.today);
        }
        if (utils.isYesterday(date)) {
            return context.getString(StringIds.yesterday);
        }
        return utils.formatLongDate(date);
    }

    protected String formatDateTime(long date) {
        return utils.formatTimeInZone(date, true,this.timeZone);
    }

    abstract MessageItem createMessage(Notification notification);

    // Whether this builder handles notifications of the given push type.
    abstract boolean matches(String strPushType, String activeScene);
}

/*
 * Creates a new BatteryNotificationMessage on each call from the given context, date utilities and
 * preferences. The base constructor reads the time zone preference then.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import dagger.internal.Factory;

public final class BatteryNotificationMessageFactory {
    public static BatteryNotificationMessage create(Context context, DateTimeUtils dateTimeUtils, PreferencesProvider preferencesProvider) {
        return new BatteryNotificationMessage(context, dateTimeUtils, preferencesProvider);
    }
}

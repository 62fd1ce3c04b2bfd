/*
 * Returns a new StorageFullMessage on each call, built from the given context, date utilities and
 * preferences. The time zone preference is read then.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import dagger.internal.Factory;

public final class StorageFullMessageFactory {
    public static StorageFullMessage create(Context context, DateTimeUtils dateTimeUtils, PreferencesProvider preferencesProvider) {
        return new StorageFullMessage(context, dateTimeUtils, preferencesProvider);
    }
}

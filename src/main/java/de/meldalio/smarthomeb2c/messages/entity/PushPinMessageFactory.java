/*
 * Returns a new PushPinMessage on each call from context, date utilities and preferences. The time
 * zone preference is read at construction.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import dagger.internal.Factory;

public final class PushPinMessageFactory {
    public static PushPinMessage create(Context context, DateTimeUtils dateTimeUtils, PreferencesProvider preferencesProvider) {
        return new PushPinMessage(context, dateTimeUtils, preferencesProvider);
    }
}

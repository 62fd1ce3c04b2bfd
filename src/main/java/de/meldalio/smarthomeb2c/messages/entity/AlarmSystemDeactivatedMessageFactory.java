/*
 * Creates a new AlarmSystemDeactivatedMessage on each call from the given context, date utilities
 * and preferences. The time zone preference is read during that construction.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import dagger.internal.Factory;

public final class AlarmSystemDeactivatedMessageFactory {
    public static AlarmSystemDeactivatedMessage create(Context context, DateTimeUtils utils, PreferencesProvider preferencesProvider) {
        return new AlarmSystemDeactivatedMessage(context, utils, preferencesProvider);
    }
}

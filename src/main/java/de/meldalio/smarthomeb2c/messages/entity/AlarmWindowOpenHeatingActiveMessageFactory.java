/*
 * Static factory that returns a new AlarmWindowOpenHeatingActiveMessage per call, forwarding
 * context, date utilities and preferences. The time zone preference is read when each instance is
 * built.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import dagger.internal.Factory;

public final class AlarmWindowOpenHeatingActiveMessageFactory {
    public static AlarmWindowOpenHeatingActiveMessage create(Context context, DateTimeUtils dateTimeUtils, PreferencesProvider preferencesProvider) {
        return new AlarmWindowOpenHeatingActiveMessage(context, dateTimeUtils, preferencesProvider);
    }
}

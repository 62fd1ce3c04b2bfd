/*
 * Returns a new MotionAlarmMessage2 on each call, built from context, date utilities and
 * preferences. The time zone preference is read during construction.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import dagger.internal.Factory;

public final class MotionAlarmMessageFactory {
    public static MotionAlarmMessage2 create(Context context, DateTimeUtils dateTimeUtils, PreferencesProvider preferencesProvider) {
        return new MotionAlarmMessage2(context, dateTimeUtils, preferencesProvider);
    }
}

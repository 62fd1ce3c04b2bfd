/*
 * Enumerates three time kinds in ordinal order: SUNRISE, TIME, SUNDOWN.
 */
package de.meldalio.smarthome.android.data.automations.time;

public enum TimeType {
    SUNRISE,
    TIME,
    SUNDOWN
}

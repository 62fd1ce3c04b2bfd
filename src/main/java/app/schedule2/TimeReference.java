/*
 * Kinds of reference point a ScheduleTime carries as its type.
 */
package app.schedule2;

public enum TimeReference {
    SUNRISE,
    TIME,
    SUNDOWN
}

/*
 * Enumerates fourteen notification action types, from DISMISS to SET_TEXT; declaration order fixes
 * each ordinal.
 */
package app.notification3

enum class NotificationActionType {
    DISMISS,
    TRACK_DATA,
    NAVIGATE,
    SHARE,
    COPY_TEXT,
    CALL,
    SMS,
    CUSTOM_ACTION,
    CONDITION_ACTION,
    USER_INPUT,
    REQUEST_NOTIFICATION_PERMISSION,
    NAVIGATE_SETTINGS_NOTIFICATIONS,
    RATING_CHANGE,
    SET_TEXT
}

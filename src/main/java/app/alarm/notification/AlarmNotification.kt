package app.alarm.notification

import app.resources.ResourceIds2

/**
 * Base class for alarm notifications.
 */
abstract class AlarmNotification {
    /**
     * Stays 0 unless a subclass finds a countdown still running; shown in milliseconds.
     */
    var timeLeft: Long = 0
    var icon = ResourceIds2.defaultAlarmIcon
    var message: String = ""
    var showAlarm: Boolean = false
    var title: String = ""
    var subtitle: String = ""

    /**
     * True when the notification came from a device's message; the dashboard then offers the
     * button that opens it.
     */
    var hasMessage: Boolean = false

    /**
     * Computes the remaining time to display alarm countdown.
     *
     * @param notificationTime Time the notification appeared, in milliseconds.
     * @param alarmDelaySetting Alarm delay setting in milliseconds.
     * @return Remaining delay to be displayed to the user.
     */
    protected fun computeRemainingDelay(notificationTime: Long, alarmDelaySetting: Long): Long {
        // Can be zero or negative once the delay has passed, e.g. 1000 + 30000 - 32000 = -1000.
        return notificationTime + alarmDelaySetting - System.currentTimeMillis()
    }
}

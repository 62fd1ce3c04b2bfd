/*
 * Builds the alarm notification shown on the dashboard, choosing the class by the controller's
 * active alarm type. Only the first active notification from the alarm system manager is passed
 * on. The delay, converted to milliseconds, goes only to the three countdown types. With no
 * matching type, an unread smoke test wins over the default notification.
 */
package app.alarm.notification

import android.content.Context
import app.notification2.NotificationRepository
import de.meldalio.smarthomeb2c.alarm.AlarmController
import de.meldalio.smarthomeb2c.alarm.AlarmState
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager

/**
 * Factory for alarm notifications.
 * Creates an alarm object based on current notifications.
 */
internal class AlarmNotificationFactory(private val context: Context,
                                        private val messagesManager: NotificationRepository,
                                        private val alarmState: AlarmController,
                                        private val alarmSystemManager: AlarmSystemManager) {

    fun createAlarmNotification(): AlarmNotification {
        // The delay is scaled by 1000, e.g. 30 becomes 30000, to match the millisecond timestamps
        // used by computeRemainingDelay.
        val delayMillis = alarmState.getDelay() * 1000L // Seconds to ms
        val notifications = alarmSystemManager.activeNotifications
        // A null list and an empty list both yield null, and each class then builds its
        // notification without device or room details.
        val notification = notifications?.firstOrNull()
        val alarmType = alarmState.getActiveAlarm()
        when (alarmType) {
            AlarmState.AlarmType.MOTION -> return MotionAlarmNotification(context, notification, delayMillis)
            AlarmState.AlarmType.WINDOW -> return WindowAlarmNotification(context, notification, delayMillis)
            AlarmState.AlarmType.TAMPER -> return TamperAlarmNotification(context, notification, delayMillis)
            AlarmState.AlarmType.SMOKE -> return SmokeAlarmNotification(context, notification)
            AlarmState.AlarmType.CO -> return CoAlarmNotification(context, notification)
            AlarmState.AlarmType.FROST -> return FrostAlarmNotification(context, notification)
            AlarmState.AlarmType.WET -> return WetAlarmNotification(context, notification)
            else -> if (messagesManager.hasUnreadSmokeTest()) {
                // Reached for every other alarm type, including null.
                return TestAlarmNotification(context)
            } else {
                return DefaultAlarmNotification(context)
            }
        }
    }
}

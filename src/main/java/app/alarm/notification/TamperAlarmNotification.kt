/*
 * Builds the tamper alarm notification only from a device notification, naming the device and room
 * under the countdown title. With no notification, every base default stays.
 */
package app.alarm.notification

import android.content.Context
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification

internal class TamperAlarmNotification(context: Context, notification: Notification?, alarmDelaySetting: Long) : AlarmNotification() {

    init {
        if (notification != null) {
            hasMessage = true
            icon = ResourceIds2.defaultAlarmIcon
            title = context.getString(ResourceIds2.alarmCountdownTitle)
            message = context.getString(ResourceIds2.tamperAlarmDeviceMessage, notification.deviceName, notification.roomName)
            val remaining = computeRemainingDelay(notification.date, alarmDelaySetting)
            // Once the delay has run out, the device text stays but showAlarm stays false and
            // timeLeft stays 0.
            if (remaining in 1..alarmDelaySetting) {
                timeLeft = remaining
                showAlarm = true
            }
        }
    }
}

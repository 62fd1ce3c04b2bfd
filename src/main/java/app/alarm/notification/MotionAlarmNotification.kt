/*
 * Builds the motion alarm notification. Without a notification it shows a generic motion message.
 * With one, it names the device and room and sets hasMessage. While the alarm delay is still
 * running, the generic message returns under a countdown title, with timeLeft set and showAlarm
 * on.
 */
package app.alarm.notification

import android.content.Context
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification

internal class MotionAlarmNotification(context: Context, notification: Notification?, alarmDelaySetting: Long) : AlarmNotification() {

    init {
        icon = ResourceIds2.motionAlarmIcon
        title = context.getString(ResourceIds2.defaultAlarmTitle)
        message = context.getString(ResourceIds2.motionAlarmMessage)
        if (notification != null) {
            hasMessage = true
            message = context.getString(ResourceIds2.motionAlarmDeviceMessage, notification.deviceName, notification.roomName)
            val remaining = computeRemainingDelay(notification.date, alarmDelaySetting)
            // E.g. a date of 10000, a delay of 30000 and a current time of 25000 give 15000, which
            // is in range. At a current time of 40000 the result is -10000, and the device message
            // stays.
            if (remaining in 1..alarmDelaySetting) {
                title = context.getString(ResourceIds2.alarmCountdownTitle)
                message = context.getString(ResourceIds2.motionAlarmMessage)
                timeLeft = remaining
                showAlarm = true
            }
        }
    }
}

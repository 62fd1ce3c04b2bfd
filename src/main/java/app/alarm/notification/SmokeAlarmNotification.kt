/*
 * Builds the smoke alarm notification. Without a notification it shows a label-based message. With
 * one, the message names the device and room, hasMessage is set and showAlarm stays false.
 */
package app.alarm.notification

import android.content.Context
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification

internal class SmokeAlarmNotification(context: Context, notification: Notification?) : AlarmNotification() {

    init {
        icon = ResourceIds2.smokeAlarmIcon
        title = context.getString(ResourceIds2.smokeAlarmTitle)
        message = context.getString(ResourceIds2.alarmTypeMessage, context.getString(ResourceIds2.smokeAlarmLabel))
        if (notification != null) {
            hasMessage = true
            message = context.getString(ResourceIds2.smokeAlarmDeviceMessage, notification.deviceName, notification.roomName)
            showAlarm = false
        }
    }
}

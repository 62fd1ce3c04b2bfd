/*
 * Builds the wet alarm notification. Without a notification it shows a label-based message. With
 * one, a room-specific message replaces it, hasMessage is set and showAlarm stays false.
 */
package app.alarm.notification

import android.content.Context
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification

internal class WetAlarmNotification(context: Context, notification: Notification?) : AlarmNotification() {

    init {
        icon = ResourceIds2.wetAlarmIcon
        title = context.getString(ResourceIds2.wetAlarmTitle)
        message = context.getString(ResourceIds2.alarmTypeMessage, context.getString(ResourceIds2.wetAlarmLabel))
        if (notification != null) {
            hasMessage = true
            message = context.getString(ResourceIds2.wetAlarmRoomMessage, notification.roomName)
            showAlarm = false
        }
    }
}

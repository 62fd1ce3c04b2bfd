/*
 * Builds the CO alarm notification. Without a notification it shows a label-based message. With
 * one, the message names the room, hasMessage is set and showAlarm stays false.
 */
package app.alarm.notification

import android.content.Context
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification

internal class CoAlarmNotification(context: Context, notification: Notification?) : AlarmNotification() {

    init {
        icon = ResourceIds2.coAlarmIcon
        title = context.getString(ResourceIds2.coAlarmTitle)
        message = context.getString(ResourceIds2.alarmTypeMessage, context.getString(ResourceIds2.coAlarmLabel))
        if (notification != null) {
            hasMessage = true
            message = context.getString(ResourceIds2.coAlarmRoomMessage, notification.roomName)
            showAlarm = false
        }
    }
}

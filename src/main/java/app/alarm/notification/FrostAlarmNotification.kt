/*
 * Builds the frost alarm notification. Without a notification it shows a generic label-based
 * message. With one, a room-specific message replaces it, hasMessage is set and showAlarm stays
 * false.
 */
package app.alarm.notification

import android.content.Context
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification

internal class FrostAlarmNotification(context: Context, notification: Notification?) : AlarmNotification() {

    init {
        icon = ResourceIds2.frostAlarmIcon
        title = context.getString(ResourceIds2.frostAlarmTitle)
        message = context.getString(ResourceIds2.alarmTypeMessage, context.getString(ResourceIds2.frostAlarmLabel))
        if (notification != null) {
            hasMessage = true
            message = context.getString(ResourceIds2.frostAlarmRoomMessage, notification.roomName)
            showAlarm = false
        }
    }
}

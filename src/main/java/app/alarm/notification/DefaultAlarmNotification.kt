/*
 * Builds the fallback notification from fixed default resources. It is always flagged to show the
 * alarm, and it has no countdown and no message button.
 */
package app.alarm.notification

import android.content.Context
import app.resources.ResourceIds2

/**
 * Default alarm notification.
 */
class DefaultAlarmNotification(context: Context) : AlarmNotification() {

    init {
        icon = ResourceIds2.defaultAlarmIcon
        title = context.getString(ResourceIds2.defaultAlarmTitle)
        message = context.getString(ResourceIds2.defaultAlarmMessage)
        showAlarm = true
    }
}

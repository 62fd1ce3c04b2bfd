/*
 * Builds the smoke test notification with the smoke icon and a fixed device name in its message.
 * It is always flagged to show the alarm.
 */
package app.alarm.notification

import android.content.Context
import app.resources.ResourceIds2

class TestAlarmNotification(context: Context) : AlarmNotification() {

    init {
        icon = ResourceIds2.smokeAlarmIcon
        title = context.getString(ResourceIds2.testAlarmTitle)
        message = context.getString(ResourceIds2.testAlarmDeviceMessage, "TEST DEVICE")
        showAlarm = true
    }
}

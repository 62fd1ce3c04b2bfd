/*
 * Maps burglar-alarm notifications with reason "window" to a message item. It shares the burglar
 * title and the generic alarm icon with the tamper variant, and it puts the device and room names
 * in the details text, as the motion variant does.
 */
package de.meldalio.smarthomeb2c.messages.entity

import android.content.Context
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import model.MessageItem

class WindowAlarmMessage(
    context: Context,
    dateTimeUtils: DateTimeUtils,
    preferencesProvider: PreferencesProvider
) : BaseMessage(context, dateTimeUtils, preferencesProvider) {

    /**
     * Both strings must match exactly, so a notification with this type but a different or null
     * reason is not matched here.
     */
    public override fun matches(type: String, reason: String?) =
        "alarm_burglar" == type && "window" == reason

    public override fun createMessage(notification: Notification): MessageItem {
        val dateString = notification.date
        val deviceName = notification.deviceName
        val roomName = notification.roomName

        val title = context.getString(ResourceIds2.alarm_burglar_title)
        val iconId = DrawableIds.ic_alarm
        val shortDescription = context.getString(ResourceIds2.alarm_window_description)
        // The arguments are passed as device name, then room name.
        val details = context.getString(ResourceIds2.alarm_window_details, deviceName, roomName)

        return MessageItem(
            notification.messageId,
            title,
            shortDescription,
            details,
            formatDate(dateString),
            iconId,
            formatDateTime(dateString),
            notification.isRead
        )
    }
}

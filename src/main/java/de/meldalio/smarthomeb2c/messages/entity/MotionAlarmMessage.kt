/*
 * Maps burglar-alarm notifications whose reason is "motion" to a message item. The generic burglar
 * title is shared with the tamper and window variants, while the description, details and icon are
 * specific to motion.
 */
package de.meldalio.smarthomeb2c.messages.entity

import android.content.Context
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import model.MessageItem

class MotionAlarmMessage(
    context: Context,
    dateTimeUtils: DateTimeUtils,
    preferencesProvider: PreferencesProvider
) : BaseMessage(context, dateTimeUtils, preferencesProvider) {

    /**
     * Both the type and the reason must match exactly; a null reason never matches.
     */
    public override fun matches(type: String, reason: String?) =
        "alarm_burglar" == type && "motion" == reason

    public override fun createMessage(notification: Notification): MessageItem {
        val dateString = notification.date
        val deviceName = notification.deviceName
        val roomName = notification.roomName

        val title = context.getString(ResourceIds2.alarm_burglar_title)
        val iconId = DrawableIds.ic_alarm_motion
        val shortDescription = context.getString(ResourceIds2.alarm_motion_description)
        // The device name and then the room name fill the details format string, so the resource's
        // placeholders must expect them in that order.
        val details = context.getString(ResourceIds2.alarm_motion_details, deviceName, roomName)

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

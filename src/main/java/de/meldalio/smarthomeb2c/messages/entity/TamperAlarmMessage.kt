/*
 * Maps burglar-alarm notifications with reason "tamper" to a message item. Unlike the motion and
 * window variants, it puts the device and room names into the short description rather than the
 * details, and it uses the generic alarm icon.
 */
package de.meldalio.smarthomeb2c.messages.entity

import android.content.Context
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import model.MessageItem

class TamperAlarmMessage(
    context: Context,
    dateTimeUtils: DateTimeUtils,
    preferencesProvider: PreferencesProvider
) : BaseMessage(context, dateTimeUtils, preferencesProvider) {

    /**
     * Requires an exact match on both type and reason; a null reason never matches.
     */
    public override fun matches(type: String, reason: String?) =
        "alarm_burglar" == type && "tamper" == reason

    public override fun createMessage(notification: Notification): MessageItem {
        val dateString = notification.date
        val deviceName = notification.deviceName
        val roomName = notification.roomName

        val title = context.getString(ResourceIds2.alarm_burglar_title)
        val iconId = DrawableIds.ic_alarm
        // The device name and then the room name fill the description's placeholders; the details
        // text takes no arguments.
        val shortDescription = context.getString(ResourceIds2.alarm_tamper_description, deviceName, roomName)
        val details = context.getString(ResourceIds2.alarm_tamper_details)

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

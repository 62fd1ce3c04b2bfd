/*
 * Turns a notification of type "federation" into a list entry. It uses a fixed localized title and
 * description, an empty details text and the federation icon, plus the notification's id, read
 * flag and date. The date is formatted twice, once by formatDate and once by formatDateTime, both
 * inherited from BaseMessage.
 */
package de.meldalio.smarthomeb2c.messages.entity

import android.content.Context
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import model.MessageItem

class FederationMessage(
    context: Context,
    dateTimeUtils: DateTimeUtils,
    preferencesProvider: PreferencesProvider
) : BaseMessage(context, dateTimeUtils, preferencesProvider) {
    /**
     * Matches on the type alone and ignores the reason; a null type fails the comparison.
     */
    override fun matches(type: String?, reason: String?) =
        "federation" == type

    override fun createMessage(notification: Notification): MessageItem {
        val title = context.getString(ResourceIds2.federation_title)
        val shortDescription = context.getString(ResourceIds2.federation_description)
        val dateString = notification.date

        return MessageItem(
            notification.messageId,
            title,
            shortDescription,
            "",
            formatDate(dateString),
            DrawableIds.ic_federation,
            dateString.let(::formatDateTime),
            notification.isRead
        )
    }
}

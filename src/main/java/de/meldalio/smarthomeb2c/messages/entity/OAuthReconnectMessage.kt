/*
 * Builds the message item for "oauth_reconnect" notifications. The title names the affected
 * bridge, the description is fixed text, and the details slot is left empty.
 */
package de.meldalio.smarthomeb2c.messages.entity

import android.content.Context
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import model.MessageItem

class OAuthReconnectMessage(
    context: Context,
    dateTimeUtils: DateTimeUtils,
    preferencesProvider: PreferencesProvider
) : BaseMessage(context, dateTimeUtils, preferencesProvider) {
    /**
     * Only the type is checked, so any reason, including null, is accepted.
     */
    public override fun matches(type: String, reason: String?) =
        "oauth_reconnect" == type

    public override fun createMessage(notification: Notification): MessageItem {
        val bridgeName = notification.bridgeName
        // The title resource is used as a format pattern and filled with the bridge name through
        // String.format, which applies the default locale.
        val title = String.format(context.getString(ResourceIds2.oauth_reconnect_title), bridgeName)
        val dateString = notification.date
        val description = context.getString(ResourceIds2.oauth_reconnect_description)

        return MessageItem(
            notification.messageId,
            title,
            description,
            "",
            formatDate(dateString),
            DrawableIds.ic_oauth_reconnect,
            formatDateTime(dateString),
            notification.isRead
        )
    }
}

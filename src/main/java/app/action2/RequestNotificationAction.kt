/*
 * Action that holds a private request count, which only toString reads; the action type is
 * omitted.
 */
package app.action2

import app.notification3.NotificationActionType

class RequestNotificationAction(action: NotificationActionType, private val requestCount: Int) : Action2(action) {
    override fun toString(): String {
        return "RequestNotificationAction(requestCount=$requestCount)"
    }
}

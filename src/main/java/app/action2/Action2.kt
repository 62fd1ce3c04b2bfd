/*
 * Abstract base action that holds its NotificationActionType and prints it in toString.
 */
package app.action2

import app.notification3.NotificationActionType

abstract class Action2(@JvmField val actionType: NotificationActionType) {
    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}

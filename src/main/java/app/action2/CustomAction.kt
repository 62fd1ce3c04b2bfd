/*
 * Action that carries an optional key-value map; its toString shows only the map and omits the
 * action type.
 */
package app.action2

import app.notification3.NotificationActionType

class CustomAction(
    action: NotificationActionType,
    @JvmField val keyValuePairs: Map<String, Any>?
) : Action2(action) {
    override fun toString(): String {
        return "CustomAction(keyValuePairs=$keyValuePairs)"
    }
}

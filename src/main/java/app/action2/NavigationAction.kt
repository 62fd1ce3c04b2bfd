/*
 * Action that describes navigation through a LandingType, a target URL string and an optional
 * key-value map, each exposed to Java as a JvmField. Its toString prints all three but omits the
 * action type.
 */
package app.action2

import app.notification3.LandingType
import app.notification3.NotificationActionType

class NavigationAction(
    action: NotificationActionType,
    @JvmField val navigationType: LandingType,
    @JvmField val navigationUrl: String,
    @JvmField val keyValuePairs: Map<String, Any>?
) : Action2(action) {
    override fun toString(): String {
        return "NavigationAction(navigationType=$navigationType, " +
            "navigationUrl='$navigationUrl', " +
            "keyValuePairs=$keyValuePairs)"
    }
}

/*
 * Action subtype that adds a NavigationType and a key-value map, overrides the base's type and
 * value properties, and prints all four in toString.
 */
package app.action

import app.action.type.ActionType
import app.action.type.NavigationType

class NavigationAction(
    override val actionType: ActionType,
    override val value: String,
    val navigationType: NavigationType,
    val kvPair: Map<String, Any?>
) : Action(actionType, value) {
    override fun toString(): String {
        return "NavigationAction(actionType=$actionType, value='$value', navigationType=$navigationType," +
                " kvPair=$kvPair)"
    }
}

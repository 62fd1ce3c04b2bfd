package app.action

import types.ActionType
import types.NavigationType

/**
 * Navigation action whose extra key-value pairs travel alongside the target value, with nullable
 * values allowed.
 */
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

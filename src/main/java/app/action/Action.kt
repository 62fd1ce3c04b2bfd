/*
 * Base action that pairs an ActionType with a string value and prints both.
 */
package app.action

import app.action.type.ActionType

open class Action(open val actionType: ActionType, open val value: String) {
    override fun toString(): String {
        return "Action(actionType=$actionType, value='$value')"
    }
}

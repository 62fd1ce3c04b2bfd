/*
 * Notification payload that pairs an ActionKind with the base class's async flag and data map; the
 * kind is private and shows only in toString.
 */
package app.notify

import app.attributes3.DataMap
import core.notifier.BaseActionData

class ActionData(
    private val action: ActionKind,
    shouldHandleAsync: Boolean,
    data: DataMap
) : BaseActionData(shouldHandleAsync, data) {
    override fun toString(): String {
        return "ActionData(action=$action, shouldHandleSync=$isShouldHandleAsync, data=${this.data})"
    }
}

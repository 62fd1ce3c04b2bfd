package app.notify

import datamap.DataMap
import base.BaseActionData

/**
 * Every instance built by ActionNotifier passes true for asynchronous handling.
 */
class ActionData(
    private val action: ActionKind,
    shouldHandleAsync: Boolean,
    data: DataMap
) : BaseActionData(shouldHandleAsync, data) {
    override fun toString(): String {
        return "ActionData(action=$action, shouldHandleSync=${shouldHandleAsync()}, data=${this.data()})"
    }
}

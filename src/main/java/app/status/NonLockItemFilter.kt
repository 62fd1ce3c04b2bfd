/*
 * Passes any item whose type is neither doorLock nor doorSensor, null included.
 */
package app.status

import app.command.Item

class NonLockItemFilter {
    fun isNotLock(item: Item): Boolean {
        val type = item.type
        return type != "doorLock" && type != "doorSensor"
    }
}

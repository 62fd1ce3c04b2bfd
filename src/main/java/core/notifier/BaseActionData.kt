/*
 * Holds a DataMap payload plus a flag exposed as isShouldHandleAsync.
 */
package core.notifier

import app.attributes3.DataMap

open class BaseActionData(
    private val shouldHandleAsync: Boolean,
    val data: DataMap,
) {
    val isShouldHandleAsync: Boolean
        get() = shouldHandleAsync
}

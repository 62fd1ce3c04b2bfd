/*
 * Holds a mutable list of IntegrationMeta entries that callers edit directly.
 */
package app.storage2

import core.model.IntegrationMeta

internal class TaskQueue {
    val tasks = mutableListOf<IntegrationMeta>()
}

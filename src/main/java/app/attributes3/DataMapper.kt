/*
 * Runs the given block against a new AttributeStoreImpl as its DataMap receiver, then returns that
 * store.
 */
package app.attributes3

import attributes.AttributeStoreImpl

object DataMapper {
    @JvmStatic
    fun build(block: DataMap.() -> Unit): DataMap {
        val map = AttributeStoreImpl()
        map.block()
        return map
    }
}

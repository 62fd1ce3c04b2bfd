package attributes

import app.attributes3.DataMap

/**
 * DataMap kept in insertion order; a second put under the same key replaces the earlier value.
 */
class AttributeStoreImpl : DataMap {

    private val values = LinkedHashMap<String, Any>()

    override fun put(key: String, value: Any) {
        values[key] = value
    }

    override val all: Map<String, Any>
        get() = values

    override fun toString(): String {
        return "AttributeStoreImpl(all=$values)"
    }
}

/*
 * A map keyed by typed keys and read through get; the empty instance returns null for every key.
 */
package app.attributes2

abstract class TypedKeyMap {
    interface TypedKey<T>

    val entries: MutableMap<TypedKey<*>, Any> = mutableMapOf()

    abstract operator fun <T> get(key: TypedKey<T>): T?

    object EmptyTypedKeyMap : TypedKeyMap() {
        override fun <T> get(key: TypedKey<T>): T? = null
    }
}

/*
 * Contract for storing values by string key and reading all entries back.
 */
package app.attributes3

interface DataMap {
    fun put(key: String, value: Any)
    val all: Map<String, Any>
}

/*
 * Converts org.json values into kotlinx.serialization JSON trees by walking arrays and objects
 * recursively.
 */
package app.serialization

import core.data.isArrayValue
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject

/**
 * Nested containers recurse and JSONObject.NULL becomes JsonNull. Every other item becomes a
 * string primitive, so the number 5 is emitted as "5" and true as "true".
 */
fun JSONArray.toJsonElementArray(): JsonArray = JsonArray(
    buildList {
        for (i in 0 until length()) {
            when (val item = get(i)) {
                is JSONObject -> add(item.toJsonObjectElement())
                is JSONArray -> add(item.toJsonElementArray())
                JSONObject.NULL -> add(JsonNull)
                else -> add(JsonPrimitive(item.toString()))
            }
        }
    }
)

@Throws(IllegalArgumentException::class)
fun Any.toJsonElement(): JsonElement = when {
    isArrayValue(this) -> JSONArray(this).toJsonElementArray()
    else -> when (this) {
        is Number -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is java.util.Date -> JsonPrimitive(time)
        is JSONArray -> toJsonElementArray()
        is JSONObject -> toJsonObjectElement()
        else -> JsonPrimitive(toString())
    }
}

/**
 * Follows the same rules as toJsonElementArray: nested values recurse, NULL maps to JsonNull, and
 * scalars become string primitives.
 */
fun JSONObject.toJsonObjectElement(): JsonObject =
    JsonObject(
        buildMap {
            keys().forEach { key ->
                when (val value = get(key)) {
                    is JSONObject -> put(key, value.toJsonObjectElement())
                    is JSONArray -> put(key, value.toJsonElementArray())
                    JSONObject.NULL -> put(key, JsonNull)
                    else -> put(key, JsonPrimitive(value.toString()))
                }
            }
        }
    )

/*
 * Wraps a JSONObject, either given or newly created, so values can be added with chained calls;
 * each put writes to that same object and returns the builder.
 */
package app.utils

import org.json.JSONArray
import org.json.JSONObject

internal class JsonBuilder @JvmOverloads constructor(
    json: JSONObject? = null,
) {

    val json: JSONObject = json ?: JSONObject()

    /**
     * A null value removes the key, as org.json put does.
     */
    fun putString(key: String, value: String?) = json.put(key, value).let { this }

    fun putInt(key: String, value: Int) = json.put(key, value).let { this }

    fun putLong(key: String, value: Long) = json.put(key, value).let { this }

    fun putBoolean(key: String, value: Boolean) = json.put(key, value).let { this }

    fun putJsonObject(key: String, value: JSONObject) = json.put(key, value).let { this }

    fun putJsonArray(key: String, value: JSONArray) = json.put(key, value).let { this }
}

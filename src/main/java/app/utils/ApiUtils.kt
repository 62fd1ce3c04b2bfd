/*
 * Copies lists and sets element by element into a new JSONArray, and reads a JSONArray back into a
 * set of non-blank strings.
 */
package app.utils

import app.logging.Logger2
import org.json.JSONArray

internal fun <T> toJsonArrayFromList(list: List<T>): JSONArray {
    val jsonArray = JSONArray()
    for (element in list) {
        jsonArray.put(element)
    }
    return jsonArray
}

internal fun <T> toJsonArrayFromSet(set: Set<T>): JSONArray {
    val jsonArray = JSONArray()
    for (element in set) {
        jsonArray.put(element)
    }
    return jsonArray
}

internal fun jsonArrayToStringSet(
    jsonArray: JSONArray?,
    shouldConvertToUpperCase: Boolean = false,
): Set<String> {
    val result = hashSetOf<String>()

    if (jsonArray == null) {
        return result
    }

    // Any exception ends the loop, so the set keeps only the values read before the failing index.
    try {
        val size = jsonArray.length()
        for (index in 0 until size) {
            var value = jsonArray.getString(index)
            if (shouldConvertToUpperCase) {
                value = value.uppercase()
            }
            // The blank check runs after uppercasing and the hash set drops duplicates, so ["a",
            // "A", " "] with uppercasing gives {"A"}.
            if (value.isNotBlank()) {
                result.add(value)
            }
        }
    } catch (error: Exception) {
        Logger2.log(1, error) {
            "Core_ApiUtils jsonArrayToStringSet() : "
        }
    }
    return result
}

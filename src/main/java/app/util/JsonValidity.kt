package app.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * True when the text parses as a JSON object or a JSON array.
 */
fun String.isValidJson(): Boolean {
    try {
        JSONObject(this)
    } catch (objectException: JSONException) {
        try {
            JSONArray(this)
        } catch (arrayException: JSONException) {
            return false
        }
    }
    return true
}

package adjust

import android.webkit.JavascriptInterface
import org.json.JSONArray
import org.json.JSONObject
import app.analytics3.ClientSession

/**
 * The [AdjustBridge] listens on events emitted by the Javascript of the Adjust web-view mechanism and forwards them to the event
 * tracker.
 */
class AdjustBridge constructor(private val eventTracker: ClientSession) {

    companion object

    /**
     * Converts the incoming Javascript string array of alternating keys and values into a map, using each key as map key and the
     * value following it as map value.
     * @throws JSONException
     */
    private fun toParamMap(jsonArray: JSONArray): Map<String, String> {
        // getString fails on a missing index, so each element is read as a string first.
        val params: MutableList<String> = ArrayList()

        for (i in 0 until jsonArray.length()) {
            params.add(jsonArray.getString(i))
        }
        val paramMap: MutableMap<String, String> = LinkedHashMap()
        // Pairs are taken as index i and i + 1, so an odd-length array fails on its last key. A
        // repeated key keeps its last value, and LinkedHashMap keeps first-insertion order.
        for (i in params.indices step 2) {
            paramMap[params[i]] = params[i + 1]
        }
        return paramMap
    }

    /**
     * Tracks an event sent from Javascript.
     * @throws JSONException
     */
    @JavascriptInterface
    fun adjustEvent(jsonObject: String) {
        // Malformed JSON throws here, before anything is tracked.
        val eventJson = JSONObject(jsonObject)
        // Events lacking either field are dropped without a call to the tracker.
        if (eventJson.has("eventToken") && eventJson.has("partnerParameters")) {
            val eventToken = eventJson.getString("eventToken")
            val jsonArray = eventJson.getJSONArray("partnerParameters")
            val params = toParamMap(jsonArray)
            eventTracker.trackEventWithParams(eventToken, params)
        }
    }
}

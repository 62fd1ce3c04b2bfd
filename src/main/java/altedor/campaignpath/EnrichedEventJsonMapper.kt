/*
 * Converts an enriched event to JSON and back for storage in the campaign path table, so a null
 * event is stored as an empty object and read back as null.
 */
package altedor.campaignpath

import sdkmodel.EnrichedEvent
import org.json.JSONObject

/**
 * @suppress
 */
internal object EnrichedEventJsonMapper {

    fun toJson(event: EnrichedEvent?): JSONObject {
        if (event == null) return JSONObject()
        return JSONObject()
            .put("enrichedEventName", event.name)
            .put("enrichedEventAttribute", event.attributes)
    }

    fun fromJson(event: JSONObject): EnrichedEvent? {
        if (!event.has("enrichedEventName")) return null
        return EnrichedEvent(
            name = event.getString("enrichedEventName"),
            attributes = event.optJSONObject("enrichedEventAttribute") ?: JSONObject()
        )
    }
}

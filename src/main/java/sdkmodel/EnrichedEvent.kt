package sdkmodel

import org.json.JSONObject

/**
 * A tracked event by its name, with its attributes as JSON.
 */
data class EnrichedEvent(
    val name: String,
    val attributes: JSONObject
)

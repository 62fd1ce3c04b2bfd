package core.data

import app.location.GeoPoint
import org.json.JSONObject
import java.util.Date

/**
 * Writes the attributes that AttributeBuilder collected into one JSON object: plain values under
 * "attributes", dates as epoch milliseconds under "dates", locations as "latitude,longitude" under
 * "locations". Unless excludeDefaults is called, the time of the build goes in as "timestamp".
 */
internal class JsonAttributeBuilder {

    private val attributes = JSONObject()

    private val dates = JSONObject()

    private val locations = JSONObject()

    private var includeDefaults = true

    fun addAttribute(name: String, value: Any): JsonAttributeBuilder {
        attributes.put(name, value)
        return this
    }

    fun addDateAttribute(name: String, date: Date): JsonAttributeBuilder {
        dates.put(name, date.time)
        return this
    }

    fun addLocationAttribute(name: String, geoPoint: GeoPoint): JsonAttributeBuilder {
        locations.put(name, "${geoPoint.latitude},${geoPoint.longitude}")
        return this
    }

    fun excludeDefaults(): JsonAttributeBuilder {
        includeDefaults = false
        return this
    }

    fun build(): JSONObject {
        val json = JSONObject()
        json.put("attributes", attributes)
        if (dates.length() > 0) json.put("dates", dates)
        if (locations.length() > 0) json.put("locations", locations)
        if (includeDefaults) json.put("timestamp", System.currentTimeMillis())
        return json
    }
}

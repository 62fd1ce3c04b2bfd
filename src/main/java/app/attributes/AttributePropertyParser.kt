/*
 * Turns three optional JSON object strings into one AttributeBuilder: general values are added as
 * they are, location entries become GeoPoints built from their latitude and longitude fields, and
 * date entries are passed as strings to addParsedDateAttribute. parseProperties creates the
 * builder, fills it from the general, location and date JSON in that order, and then calls
 * excludeDefaults when nonInteractive is set. Each helper ignores input that is null, blank or
 * fails isValidJson, and skips blank keys.
 */
package app.attributes

import app.core2.AttributeBuilder
import app.location.GeoPoint
import app.util.isValidJson
import org.json.JSONObject

class AttributePropertyParser {

    private fun addDateProperties(dateAttrJson: String?, properties: AttributeBuilder) {
        if (!dateAttrJson.isNullOrBlank() && dateAttrJson.isValidJson()) {
            val dateJsonObject = JSONObject(dateAttrJson)
            for (key in dateJsonObject.keys()) {
                if (!key.isNullOrBlank()) {
                    properties.addParsedDateAttribute(key, dateJsonObject.getString(key))
                }
            }
        }
    }

    private fun addGeneralProperties(generalAttrJson: String?, properties: AttributeBuilder) {
        if (!generalAttrJson.isNullOrBlank() && generalAttrJson.isValidJson()) {
            val generalJsonObject = JSONObject(generalAttrJson)
            for (key in generalJsonObject.keys()) {
                if (!key.isNullOrBlank()) {
                    properties.addAttribute2(key, generalJsonObject.get(key))
                }
            }
        }
    }

    private fun addLocationProperties(locationAttrJson: String?, properties: AttributeBuilder) {
        if (!locationAttrJson.isNullOrBlank() && locationAttrJson.isValidJson()) {
            val locationJsonObject = JSONObject(locationAttrJson)
            for (key in locationJsonObject.keys()) {
                // Each location value must be a JSON object with numeric latitude and longitude;
                // the cast runs before the key check, and a mismatch throws out of
                // parseProperties.
                val locationObject = locationJsonObject.get(key) as JSONObject
                if (!key.isNullOrBlank()) {
                    properties.addAttribute2(
                        key,
                        GeoPoint(locationObject.getDouble("latitude"), locationObject.getDouble("longitude"))
                    )
                }
            }
        }
    }

    /**
     * Builds the properties from the general, location and date attribute JSON strings.
     */
    fun parseProperties(
            generalAttrJson: String?,
            locationAttrJson: String?,
            dateAttrJson: String?,
            nonInteractive: Boolean
    ): AttributeBuilder {
        val properties = AttributeBuilder()

        addGeneralProperties(generalAttrJson, properties)
        addLocationProperties(locationAttrJson, properties)
        addDateProperties(dateAttrJson, properties)

        // This runs after all three sources are added, so it applies to the complete builder.
        if (nonInteractive) {
            properties.excludeDefaults()
        }
        return properties
    }

}

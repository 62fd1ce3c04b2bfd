/*
 * Collects named values in three maps and turns them into a JSONObject only when build runs. Plain
 * values are stored unchecked; build checks each one, moves dates and locations into their own
 * maps, and passes the rest to a JsonAttributeBuilder. Each adder returns the builder itself, so
 * calls can be chained.
 */
package app.core2

import android.location.Location
import app.location.GeoPoint
import app.logging.Logger2
import app.utils.cleanJsonArray
import app.utils.cleanJsonObject
import app.util.format.parseDate
import core.data.JsonAttributeBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class AttributeBuilder {

    private val tag = "Core_Properties"

    /**
     * Raw values from addAttribute2, keyed by name; adding the same name again replaces the
     * earlier value.
     */
    private val attributes = mutableMapOf<String, Any>()

    /**
     * Filled only by processAttribute during build, from GeoPoint and Location values.
     */
    private val locations = mutableMapOf<String, GeoPoint>()

    /**
     * Filled by the two date adders, and by processAttribute when a plain value is a Date.
     */
    private val dates = mutableMapOf<String, Date>()

    /**
     * Once excludeDefaults sets this to false, nothing sets it back; build reads it last.
     */
    private var includeDefaults: Boolean = true

    /**
     * Runs once for each entry of attributes inside build. Because runCatching is inline, the
     * return for unsupported types leaves this whole method. Any exception is logged and only that
     * entry is skipped, so one bad value does not stop the rest.
     */
    private fun processAttribute(name: String, value: Any, builder: JsonAttributeBuilder) {
        runCatching {
            Logger2.print { "$tag processObjectAttribute() : Will process: $name : $value" }
            if (!isSupportedType(value)) {
                Logger2.log(1) { "$tag processObjectAttribute() : Passed " +
                        "datatype for $name isn't supported." }
                return
            }
            // A Location keeps only its latitude and longitude. JSON containers pass through
            // cleanJsonArray or cleanJsonObject before they are added.
            when(value) {
                is GeoPoint -> locations[name] = value
                is Location -> {
                    locations[name] = GeoPoint(value.latitude, value.longitude)
                }
                is Date -> {
                    dates[name] = value
                } is JSONArray -> {
                    builder.addAttribute(name, value.cleanJsonArray())
                } is JSONObject -> {
                    builder.addAttribute(name, value.cleanJsonObject())
                } else -> {
                    builder.addAttribute(name, value)
                }
            }
        }.onFailure {
            Logger2.log(1, it) { "$tag processObjectAttribute() : " }
        }
    }

    /**
     * Null values and blank names, including whitespace-only names such as "  ", are dropped
     * silently. The type is not checked until build.
     */
    fun addAttribute2(attributeName: String, attributeValue: Any?): AttributeBuilder {
        runCatching {
            attributeValue ?: return@runCatching
            if (attributeName.isBlank()) {
                return@runCatching
            }
            attributes[attributeName] = attributeValue
        }.onFailure {
            Logger2.log(1, it) { "$tag addAttribute() : " }
        }
        return this
    }

    /**
     * The value is read as milliseconds since the epoch, as Date(Long) expects, so 1000 is one
     * second after the epoch.
     */
    fun addEpochDateAttribute(attributeName: String, attributeValue: Long): AttributeBuilder {
        if (attributeName.isBlank()) {
            return this
        }

        val epochDate = Date(attributeValue)
        dates[attributeName] = epochDate
        return this
    }

    /**
     * Parsing is not caught here, so a failure in parseDate reaches the caller.
     */
    fun addParsedDateAttribute(attributeName: String, attributeValue: String): AttributeBuilder {
        if (attributeName.isBlank()) {
            return this
        }

        val date = attributeValue.parseDate()
        dates[attributeName] = date
        return this
    }

    /**
     * The loop over attributes must run first because it adds entries to dates and locations,
     * which the next two loops read.
     */
    fun build(): JSONObject {
        val builder = JsonAttributeBuilder()
        attributes.forEach { (name, value) ->
            processAttribute(name, value, builder)
        }
        dates.forEach { (name, date) ->
            builder.addDateAttribute(name, date)
        }
        locations.forEach { (name, geoPoint) ->
            builder.addLocationAttribute(name, geoPoint)
        }
        if (!includeDefaults) {
            builder.excludeDefaults()
        }
        return builder.build()
    }

    /**
     * Int and Long are accepted but Short and Byte are not, so such values fail this check and are
     * logged and skipped in build.
     */
    fun isSupportedType(attributeValue: Any) = attributeValue is String || attributeValue is Int
            || attributeValue is Long || attributeValue is Double || attributeValue is Float
            || attributeValue is Boolean || attributeValue is Date || attributeValue is GeoPoint
            || attributeValue is JSONArray || attributeValue is JSONObject || attributeValue is Location

    fun excludeDefaults(): AttributeBuilder {
        includeDefaults = false
        return this
    }
}

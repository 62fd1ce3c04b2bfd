/*
 * Defines a fixed catalogue of value queries, each pairing a list of classifier tags with a
 * decoder that turns a raw string reading into a typed value. Numeric readings go through a
 * parse-and-round helper, and two JSON list readings are parsed into a map or a list of Value
 * records. The rest pass the raw string through unchanged. The two JSON decoders catch any
 * exception and return an empty collection, and the number decoder returns null for text that is
 * not a float.
 */
package de.meldalio.smarthome.shared.devices.things

import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ValueQueries {

    /**
     * Parses the text as a Float and rounds it to the nearest Int, so "21.6" becomes 22 and "7.2"
     * becomes 7. A null input, or text that is not a number such as "off", yields null instead of
     * an error.
     */
    private fun convertToNumber(string: String?): Int? {
        return string?.toFloatOrNull()?.roundToInt()
    }

    /**
     * Expects a JSON array of objects and maps each object's id content to its name content. For
     * example, [{"id":"1","name":"Kitchen"},{"id":"2"}] gives {"1"="Kitchen"}.
     */
    private fun convertToNamesMap(string: String?): Map<String, String> {
        return try {
            // A null string short-circuits the chain to null, which the elvis operator below turns
            // into an empty map.
            string?.let { Json { c(true) }.parseToJsonElement(it) }?.jsonArray?.mapNotNull {
                val obj = it.jsonObject
                // Objects lacking either key are dropped instead of failing the whole list. If two
                // objects share an id, toMap keeps the later name.
                if (obj.containsKey("id") && obj.containsKey("name")) {
                    obj.getValue("id").jsonPrimitive.content to obj.getValue("name").jsonPrimitive.content
                } else {
                    null
                }
            }?.toMap() ?: emptyMap()
        } catch (e: Exception) {
            // Any parse or shape error discards the whole list and returns an empty map. This
            // covers text that is not JSON, a top-level object instead of an array, and an array
            // element that is not an object.
            emptyMap()
        }
    }

    /**
     * Turns a JSON array of zone objects into Value records. Each object needs all five keys (id,
     * name, active, event and timestamp), and objects missing any of them are skipped.
     */
    private fun convertToGeofenceList(string: String?): List<Value> {
        return try {
            string?.let { Json { c(true) }.parseToJsonElement(it) }?.jsonArray?.mapNotNull {
                val obj = it.jsonObject
                if (obj.containsKey("id") && obj.containsKey("name") && obj.containsKey("active") && obj.containsKey("event") && obj.containsKey("timestamp")) {
                    // The key check above keeps the !! assertions from failing. However, active
                    // must hold a boolean, and content such as "yes" throws, which the catch below
                    // turns into an empty list for the whole array.
                    Value(
                        id = obj["id"]!!.jsonPrimitive.content,
                        name = obj["name"]!!.jsonPrimitive.content,
                        active = obj["active"]!!.jsonPrimitive.boolean,
                        event = obj["event"]!!.jsonPrimitive.content,
                        timestamp = obj["timestamp"]!!.jsonPrimitive.content
                    )
                } else {
                    null
                }
            } ?: emptyList()
        } catch (e: Exception) {
            // As with the names map, malformed input yields an empty list, never a partial one.
            emptyList()
        }
    }

    /**
     * This is the only query in this catalogue that also passes a state list. Its decoder returns
     * the raw text unchanged.
     */
    val operationState = ValueQuery(
        classifier = listOf(
            "property:operationState", "capability:measurement"
        ), state = listOf(
            "value:state"
        )
    ) {
        it
    }

    val lastActionUser =
        ValueQuery(classifier = listOf("capability:measurement", "property:genericLastActionUser")) {
            it
        }

    /**
     * Progress is read as a whole number, so a reading of 42.5 is rounded to 43.
     */
    val progress =
        ValueQuery(classifier = listOf("property:program", "type:progress"), decoder = ::convertToNumber)

    val activeProgram =
        ValueQuery(classifier = listOf("property:program", "type:active")) {
            it
        }

    val selectedProgram =
        ValueQuery(classifier = listOf("property:program", "type:selection")) {
            it
        }

    val programPhase =
        ValueQuery(classifier = listOf("property:program", "type:phase")) {
            it
        }

    val genericDeviceState = ValueQuery(classifier = listOf("property:genericDeviceState")) {
        it
    }

    /**
     * Start, remaining and elapsed times are rounded integers, and a missing or non-numeric
     * reading gives null.
     */
    val startTime =
        ValueQuery(classifier = listOf("property:program", "type:startTime"), decoder = ::convertToNumber)

    val remainingTime =
        ValueQuery(classifier = listOf("property:program", "type:remainingTime"), decoder = ::convertToNumber)

    val elapsedTime =
        ValueQuery(classifier = listOf("property:program", "type:elapsedTime"), decoder = ::convertToNumber)

    val currentTemperature =
        ValueQuery(classifier = listOf("type:current", "property:temperature"), decoder = ::convertToNumber)

    val currentFridgeTemperature =
        ValueQuery(classifier = listOf("type:currentFridge", "property:temperature"), decoder = ::convertToNumber)

    val currentFreezerTemperature =
        ValueQuery(classifier = listOf("type:currentFreezer", "property:temperature"), decoder = ::convertToNumber)

    /**
     * Unlike the fridge, freezer and core target queries below, this one also lists
     * capability:measurement among its classifiers.
     */
    val targetTemperature =
        ValueQuery(classifier = listOf("type:target", "property:temperature", "capability:measurement"), decoder = ::convertToNumber)

    val targetFridgeTemperature =
        ValueQuery(classifier = listOf("type:targetFridge", "property:temperature"), decoder = ::convertToNumber)

    val targetFreezerTemperature =
        ValueQuery(classifier = listOf("type:targetFreezer", "property:temperature"), decoder = ::convertToNumber)

    val currentCoreTemperature =
        ValueQuery(classifier = listOf("type:currentCore", "property:temperature"), decoder = ::convertToNumber)

    val targetCoreTemperature =
        ValueQuery(classifier = listOf("type:targetCore", "property:temperature"), decoder = ::convertToNumber)

    val spinningSpeed =
        ValueQuery(classifier = listOf("property:spinningSpeed"), decoder = ::convertToNumber)

    /**
     * Bean amount, ventilation power, intensive level and door state keep their raw text, while
     * fill quantity is converted to an integer.
     */
    val beanAmount =
        ValueQuery(classifier = listOf("property:beanAmount", "capability:measurement")) {
            it
        }

    val fillQuantity =
        ValueQuery(classifier = listOf("property:fillQuantity", "capability:measurement"), decoder = ::convertToNumber)

    val ventilationPower =
        ValueQuery(classifier = listOf("property:ventilationPower", "capability:measurement")) {
            it
        }

    val intensiveLevel =
        ValueQuery(classifier = listOf("property:intensiveLevel", "capability:measurement")) {
            it
        }

    val doorState =
        ValueQuery(classifier = listOf("property:doorState", "capability:measurement")) {
            it
        }

    /**
     * Battery level is rounded like the temperatures, so "99.5" becomes 100.
     */
    val batteryLevel =
        ValueQuery(classifier = listOf("property:batteryLevel"), decoder = ::convertToNumber)

    /**
     * This query lists capability:program, not the property:program tag used by the other program
     * queries.
     */
    val dryingTarget =
        ValueQuery(classifier = listOf("capability:program", "type:dryingTarget", "capability:measurement")) {
            it
        }

    /**
     * The zone temperatures share one pattern: a type tag naming the zone plus
     * property:temperature, decoded to a rounded integer.
     */
    val topCurrentTemperature =
        ValueQuery(classifier = listOf("type:topCurrent", "property:temperature"), decoder = ::convertToNumber)

    val middleCurrentTemperature =
        ValueQuery(classifier = listOf("type:middleCurrent", "property:temperature"), decoder = ::convertToNumber)

    val bottomCurrentTemperature =
        ValueQuery(classifier = listOf("type:bottomCurrent", "property:temperature"), decoder = ::convertToNumber)

    val bottomTargetTemperature =
        ValueQuery(classifier = listOf("type:bottomTarget", "property:temperature"), decoder = ::convertToNumber)

    val middleTargetTemperature =
        ValueQuery(classifier = listOf("type:middleTarget", "property:temperature"), decoder = ::convertToNumber)

    val topTargetTemperature =
        ValueQuery(classifier = listOf("type:topTarget", "property:temperature"), decoder = ::convertToNumber)

    /**
     * Yields a map from user id to name, which is empty when the reading is missing or malformed.
     */
    val usersMap =
        ValueQuery(classifier = listOf("capability:measurement", "property:genericUserList"), decoder = ::convertToNamesMap)
    /**
     * Yields the parsed zone list, while the last zone event below is kept as raw text.
     */
    val geofenceData =
        ValueQuery(classifier = listOf("property:zoneList"), decoder = ::convertToGeofenceList)

    val geofenceActivity =
        ValueQuery(classifier = listOf("property:genericLastZoneEvent")) {
            it
        }
}

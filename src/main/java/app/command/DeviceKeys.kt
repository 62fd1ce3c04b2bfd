/*
 * Declares the value queries that Item.getValue uses to read one feature of a device. Each query
 * pairs a tag list, used to find the item's first matching direct member, with a converter that
 * turns that member's state string into a typed value. When no member matches, the converter gets
 * null, so every converter here accepts a nullable input. Numeric keys are rounded by
 * convertToNumber, the user list becomes an id-to-name map, the zone list becomes Geofence
 * objects, and the remaining keys pass the raw state through.
 */
package app.command

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import kotlin.math.roundToInt

object DeviceKeys {

    /**
     * Identity converters such as this one return the member's state string unchanged, or null
     * when the item has no matching member.
     */
    val operationStateKey = ValueQuery(
        tags = listOf(
            "property:operationState",
            "capability:measurement", "value:state")
    ) { it }

    val lastActionUserKey = ValueQuery(
        tags = listOf(
            "capability:measurement",
            "property:genericLastActionUser"
        )
    ) { it }

    /**
     * Numeric program values go through convertToNumber, so a state of "42.5" reads as 43, and a
     * missing or non-numeric state reads as null.
     */
    val progressKey = ValueQuery(
        tags = listOf(
            "property:program",
            "type:progress"
        )
    ) { convertToNumber(it) }

    val activeKey = ValueQuery(
        tags = listOf(
            "property:program",
            "type:active"
        )
    ) { it }

    val selectionKey = ValueQuery(
        tags = listOf(
            "property:program",
            "type:selection"
        )
    ) { it }

    val phaseKey = ValueQuery(
        tags = listOf(
            "property:program",
            "type:phase"
        )
    ) { it }

    val genericDeviceStateKey = ValueQuery(
        tags = listOf("property:genericDeviceState")
    ) { it }

    val startTimeKey = ValueQuery(
        tags = listOf(
            "property:program",
            "type:startTime"
        )
    ) { convertToNumber(it) }

    val remainingTimeKey = ValueQuery(
        tags = listOf(
            "property:program",
            "type:remainingTime"
        )
    ) { convertToNumber(it) }

    val elapsedTimeKey = ValueQuery(
        tags = listOf(
            "property:program",
            "type:elapsedTime"
        )
    ) { convertToNumber(it) }

    /**
     * The temperature keys that follow share the property:temperature tag and differ in their
     * type: tag (current, currentFridge, targetCore and so on). Each is rounded through
     * convertToNumber.
     */
    val currentTemperatureKey = ValueQuery(
        tags = listOf(
            "type:current",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val currentFridgeTemperatureKey = ValueQuery(
        tags = listOf(
            "type:currentFridge",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val currentFreezerTemperatureKey = ValueQuery(
        tags = listOf(
            "type:currentFreezer",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val targetTemperatureKey = ValueQuery(
        tags = listOf(
            "type:target",
            "property:temperature",
            "capability:measurement"
        )
    ) { convertToNumber(it) }

    val targetFridgeTemperatureKey = ValueQuery(
        tags = listOf(
            "type:targetFridge",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val targetFreezerTemperatureKey = ValueQuery(
        tags = listOf(
            "type:targetFreezer",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val currentCoreTemperatureKey = ValueQuery(
        tags = listOf(
            "type:currentCore",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val targetCoreTemperatureKey = ValueQuery(
        tags = listOf(
            "type:targetCore",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val spinningSpeedKey = ValueQuery(
        tags = listOf("property:spinningSpeed")
    ) { convertToNumber(it) }

    val beanAmountKey = ValueQuery(
        tags = listOf(
            "property:beanAmount",
            "capability:measurement"
        )
    ) { it }

    val fillQuantityKey = ValueQuery(
        tags = listOf(
            "property:fillQuantity",
            "capability:measurement"
        )
    ) { convertToNumber(it) }

    val ventilationPowerKey = ValueQuery(
        tags = listOf(
            "property:ventilationPower",
            "capability:measurement"
        )
    ) { it }

    val intensiveLevelKey = ValueQuery(
        tags = listOf(
            "property:intensiveLevel",
            "capability:measurement"
        )
    ) { it }

    val doorStateKey = ValueQuery(
        tags = listOf(
            "property:doorState",
            "capability:measurement"
        )
    ) { it }

    val batteryLevelKey = ValueQuery(
        tags = listOf("property:batteryLevel")
    ) { convertToNumber(it) }

    val dryingTargetKey = ValueQuery(
        tags = listOf(
            "capability:program",
            "type:dryingTarget",
            "capability:measurement"
        )
    ) { it }

    val topCurrentKey = ValueQuery(
        tags = listOf(
            "type:topCurrent",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val middleCurrentKey = ValueQuery(
        tags = listOf(
            "type:middleCurrent",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val bottomCurrentKey = ValueQuery(
        tags = listOf(
            "type:bottomCurrent",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val bottomTargetKey = ValueQuery(
        tags = listOf(
            "type:bottomTarget",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val middleTargetKey = ValueQuery(
        tags = listOf(
            "type:middleTarget",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    val topTargetKey = ValueQuery(
        tags = listOf(
            "type:topTarget",
            "property:temperature"
        )
    ) { convertToNumber(it) }

    /**
     * The result maps each user id to that user's name; convertToNamesMap describes what malformed
     * input gives.
     */
    val genericUserListKey = ValueQuery(
        tags = listOf(
            "capability:measurement",
            "property:genericUserList"
        )
    ) { convertToNamesMap(it) }

    /**
     * Item.primaryLabel reads this key for items of type gpsTracker and builds its label from the
     * first zone's id.
     */
    val zoneListKey = ValueQuery(
        tags = listOf("property:zoneList")
    ) { convertToGeofenceList(it) }

    val genericLastZoneEventKey = ValueQuery(
        tags = listOf("property:genericLastZoneEvent")
    ) { it }

    // Parses a JSON array of zone objects; entries missing a field are skipped, bad input yields an empty list.
    private fun convertToGeofenceList(value: String?): List<Geofence> =
        try {
            if (value != null) {
                // A value that is not a JSON array, or any element that is not an object, throws
                // and falls to the catch. One bad element therefore empties the whole result
                // instead of being skipped.
                Json { ignoreUnknownKeys = true }.parseToJsonElement(value).jsonArray.mapNotNull { element ->
                    val obj = element.jsonObject
                    // All five keys must be present. An entry such as {"id":"z1","name":"Home"},
                    // which lacks active, event and timestamp, is dropped while the other entries
                    // are kept.
                    if (obj.containsKey("id") && obj.containsKey("name") && obj.containsKey("active") &&
                        obj.containsKey("event") && obj.containsKey("timestamp")
                    ) {
                        // Fields are passed by position in this order. The active field must read
                        // as true or false, or the exception empties the whole list; id, name,
                        // event and timestamp are taken as the primitive's text content.
                        Geofence(
                            obj.getValue("id").jsonPrimitive.content,
                            obj.getValue("name").jsonPrimitive.content,
                            obj.getValue("active").jsonPrimitive.boolean,
                            obj.getValue("event").jsonPrimitive.content,
                            obj.getValue("timestamp").jsonPrimitive.content
                        )
                    } else {
                        null
                    }
                }.toList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            // Any failure while parsing gives an empty list, so callers cannot tell a bad value
            // from a zone list that is actually empty.
            emptyList()
        }

    // Parses a JSON array of {id, name} objects into an id -> name map; bad input yields an empty map.
    private fun convertToNamesMap(value: String?): Map<String, String> =
        try {
            // A null state, which comes from an item with no matching member, gives an empty map.
            if (value != null) {
                Json { ignoreUnknownKeys = true }.parseToJsonElement(value).jsonArray.mapNotNull { element ->
                    val obj = element.jsonObject
                    if (obj.containsKey("id") && obj.containsKey("name")) {
                        // Each entry becomes an id-to-name pair, and when two entries share an id,
                        // toMap keeps the later name. For example, [{"id":"1","name":"Guest"}]
                        // gives a map of "1" to "Guest".
                        obj.getValue("id").jsonPrimitive.content to obj.getValue("name").jsonPrimitive.content
                    } else {
                        null
                    }
                }.toMap()
            } else {
                emptyMap()
            }
        } catch (e: Exception) {
            // As in convertToGeofenceList, a non-array value or a non-object element empties the
            // whole map instead of skipping only that entry.
            emptyMap()
        }

    /**
     * Parses the state as a Float and rounds to the nearest Int, with halves rounding up. For
     * example, "21.5" gives 22 and "-2.5" gives -2, while null, "" and "on" give null.
     */
    private fun convertToNumber(value: String?): Int? =
        value?.toFloatOrNull()?.roundToInt()
}

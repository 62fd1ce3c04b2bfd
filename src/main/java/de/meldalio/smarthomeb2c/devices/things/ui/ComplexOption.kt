package de.meldalio.smarthomeb2c.devices.things.ui

import app.command.DeviceKeys
import app.command.Item
import app.devicemenu.getLocalizedString

sealed class ComplexOption(private val rawText: String) {
    abstract fun toDisplayText(complexOption: String): String
    abstract fun textWithReplacedIds(item: Item): String
    abstract fun getDisplayValue(): String

    // Preprocessed text split at commas: the first part is the key, the second one the label
    private val parts: List<String> by lazy { toDisplayText(rawText).split(",").map { it.trim() } }
    /**
     * Reading parts here runs toDisplayText while the base class is still being built, so
     * overrides must not use subclass state.
     */
    val key: String = parts[0]
    /**
     * Label is empty when the text has no comma.
     */
    val label: String = if (parts.size > 1) parts[1] else ""

    class DoorLockComplexOption(complexOption: String) : ComplexOption(complexOption) {
        override fun toDisplayText(complexOption: String) = complexOption

        override fun getDisplayValue(): String {
            // For example "(u1|.*)" becomes "u1, " followed by the "anyone" text.
            return label
                .replace("[()]".toRegex(), "")
                .replace("|", ", ")
                .replace(".*", "anyone".getLocalizedString())
        }

        // Display value with each user id replaced by its entry in the item's users map, if present
        override fun textWithReplacedIds(item: Item): String {
            return getDisplayValue().split(", ").joinToString(", ") {
                item.getValue(DeviceKeys.genericUserListKey)[it] ?: it
            }
        }
    }

    class NumberedComplexOption(complexOption: String) : ComplexOption(complexOption) {
        override fun toDisplayText(complexOption: String) =
            //Turn text in format: <number>, <word> into <word>, <number>
            //Fall back to the text without parentheses if it doesn't match
            Regex("^([0-9]+),(\\s)+([a-zA-Z]+)$").find(complexOption)?.let {
                val sceneName = it.groups[3]?.value
                val sceneMode = it.groups[1]?.value

                "$sceneName, $sceneMode"

            } ?: complexOption.replace("[()]".toRegex(), "")

        override fun getDisplayValue() = label

        override fun textWithReplacedIds(item: Item): String {
            val geoFences = item.getValue(DeviceKeys.zoneListKey)
            // Label holds a geofence id; no matching geofence yields an empty string.
            return geoFences.find { it.id == label }?.name ?: ""
        }
    }
}

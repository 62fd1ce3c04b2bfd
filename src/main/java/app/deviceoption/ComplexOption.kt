package app.deviceoption

import app.command.DeviceKeys
import app.command.Item
import app.devicemenu.getLocalizedString

/**
 * Defines the structure of a complex option.
 *
 * The option is split naively at every ",", so parts that contain a comma themselves are not supported.
 */
abstract class ComplexOption private constructor(private val complexOption: String) {

    /**
     * name is the first comma-separated part of the normalized option, value the second one (empty if missing).
     */
    val name: String
    val value: String

    init {
        // The split runs during construction, so normalize is called on a subclass before its own
        // initializers have run; overrides must not read subclass state.
        val parts by lazy { normalize(complexOption).split(",").map { it.trim() } }
        name = parts[0]
        // An option with no comma yields an empty value rather than failing, since split always
        // returns at least one part.
        value = if (parts.size > 1) parts[1] else ""
    }

    /**
     * Must return text whose first two comma-separated parts are name and value.
     */
    abstract fun normalize(complexOption: String): String

    abstract fun toDisplayText(): String

    abstract fun getLabel(item: Item): String

    /**
     * Represents a complex option that is used as it is.
     * For display, brackets are removed, "|" separators become ", " and ".*" is shown as "anyone".
     */
    class PlainOption(complexOption: String) : ComplexOption(complexOption) {

        override fun normalize(complexOption: String): String {
            return complexOption
        }

        /**
         * For example "(a|.*)" as value becomes "a, " followed by the localized "anyone".
         */
        override fun toDisplayText(): String {
            return value
                .replace("[()]".toRegex(), "") // remove brackets
                .replace("|", ", ")
                .replace(".*", "anyone".getLocalizedString())
        }

        override fun getLabel(item: Item): String {
            // Each displayed part is looked up as a key in the generic user list; parts not found
            // are shown as they are.
            return toDisplayText().split(", ").joinToString(separator = ", ") { item.getValue(DeviceKeys.genericUserListKey)[it] ?: it }
        }
    }

    /**
     * Represents a complex option of the syntax:
     * In UI: Name, Zone.
     */
    class TaggedOption(complexOption: String) : ComplexOption(complexOption) {

        override fun normalize(complexOption: String): String {
            // For example "12, Home" becomes "Home, 12", so name is "Home" and value is "12".
            val matchResult = "^([0-9]+),(\\s)+([a-zA-Z]+)$".toRegex().find(complexOption)
            return when {
                matchResult != null ->
                    "${matchResult.groups[3]?.value}, ${matchResult.groups[1]?.value}"
                else ->
                    complexOption.replace("[()]".toRegex(), "")
            }
        }

        override fun toDisplayText(): String {
            return value
        }

        override fun getLabel(item: Item): String {
            val zones = item.getValue(DeviceKeys.zoneListKey)
            // An unknown zone id gives an empty label, not the raw value.
            return zones.find { zone -> zone.id == this.value }?.name
                ?: ""
        }
    }
}

/*
 * A schedule list row for one heating trigger with its temperature text, colour, icon and time,
 * with view type 0. equals compares all five fields, and hashCode folds them in the same order
 * with the factor 31, so a change to any field makes two rows unequal.
 */
package lornevia

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger

class TemperatureItem(
    val heatingTrigger: CachedHeatingTrigger,
    val temperatureText: String,
    val temperatureColor: Int,
    val temperatureIcon: Int,
    val time: String
) : RoomItem() {
    override fun getViewType(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TemperatureItem

        if (heatingTrigger != other.heatingTrigger) return false
        if (temperatureText != other.temperatureText) return false
        if (temperatureColor != other.temperatureColor) return false
        if (temperatureIcon != other.temperatureIcon) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = heatingTrigger.hashCode()
        result = 31 * result + temperatureText.hashCode()
        // Colour and icon are Ints, so they are added directly without calling hashCode().
        result = 31 * result + temperatureColor
        result = 31 * result + temperatureIcon
        result = 31 * result + time.hashCode()
        return result
    }
}

/*
 * A schedule list row holding a heating trigger and its temperature text, with view type 2. equals
 * and hashCode both use exactly these two fields, so equal rows always hash alike.
 */
package lornevia

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger

class CarryoverItem(
    val heatingTrigger: CachedHeatingTrigger,
    val temperatureText: String
) : RoomItem() {
    override fun getViewType(): Int {
        return 2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CarryoverItem

        if (heatingTrigger != other.heatingTrigger) return false
        if (temperatureText != other.temperatureText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = heatingTrigger.hashCode()
        result = 31 * result + temperatureText.hashCode()
        return result
    }
}

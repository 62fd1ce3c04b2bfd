/*
 * Collects each ChipSupport's ChipInfo into itemTypes in list order, and looks supports up by
 * MonitorType.
 */
package app.monitoring

import app.di.devices.MonitorType

class DeviceSelector(
    private val factoriesList: List<ChipSupport>
) {
    val itemTypes: ArrayList<ChipInfo> = ArrayList()

    init {
        factoriesList
            .map { it.itemType }
            .also { itemTypes.addAll(it) }
    }

    fun getFactory(type: MonitorType): ChipSupport {
        // First match wins; an unknown type throws NoSuchElementException.
        val factory: ChipSupport? = factoriesList.firstOrNull { it.deviceType == type }
        return factory ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}

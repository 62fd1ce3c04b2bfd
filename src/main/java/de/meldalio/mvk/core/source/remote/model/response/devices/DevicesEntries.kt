/*
 * Wraps a device list, empty by default, and exposes the devices' serial numbers.
 */
package de.meldalio.mvk.core.source.remote.model.response.devices

data class DevicesEntries(
    val entries: List<DeviceDTO> = emptyList()
) {

    /**
     * Rebuilt on each read, keeping entry order and duplicates.
     */
    val serialNumbers: List<String>
        get() {
            val list = mutableListOf<String>()
            for (dto in entries) {
                list.add(dto.serialNumber)
            }
            return list.toList()
        }
}

/*
 * Device metadata where every field is optional, and only deviceName is mutable, so it alone can
 * change after construction.
 */
package de.meldalio.mvk.core.source.remote.model.response.devices

data class DeviceMetadataDTO(
    var deviceName: String? = null,
    val deviceType: String? = null,
    val locale: String? = null,
    val serialNumber: String? = null,
    val macAddress: String? = null,
    val timeZone: String? = null,
    val zipCode: String? = null,
    val swVersion: String? = null,
    val targetSwVersion: String? = null,
    val hwGeneration: Int? = null,
    val updateComplete: Boolean = false
)

/*
 * Device record: the serial number is required, while name and type may be null.
 */
package de.meldalio.mvk.core.source.remote.model.response.devices

data class DeviceDTO(
    val serialNumber: String,
    val deviceName: String?,
    val deviceType: String?
)

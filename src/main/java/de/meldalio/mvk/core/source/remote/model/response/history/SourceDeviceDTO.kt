/*
 * Identifies a device by a nullable serial number and name, both required arguments.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

data class SourceDeviceDTO(
    val serialNumber: String?,
    val name: String?
)

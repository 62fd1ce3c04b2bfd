package de.meldalio.mvk.core.source.local.model.conversation

/**
 * Model of a single source device.
 */
data class SourceDeviceDTO(
    val serialNumber: String?,
    val name: String?
)

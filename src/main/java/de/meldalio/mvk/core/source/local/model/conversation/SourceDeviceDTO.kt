package de.meldalio.mvk.core.source.local.model.conversation

/**
 * Model of a single source device.
 */
internal data class SourceDeviceDTO(
    val serialNumber: String?,
    val name: String?
)

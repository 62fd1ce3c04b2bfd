/*
 * Pairs a device's serial number and name, both nullable yet required.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class SourceDeviceDTO(
    val serialNumber: String?,
    val name: String?
)

/*
 * Identifies a device by an optional client id and name.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

/**
 * A data class, so equality compares both fields, and each defaults to null.
 */
data class DeviceDTO(
    val clientId: String? = null,
    val deviceName: String? = null
)

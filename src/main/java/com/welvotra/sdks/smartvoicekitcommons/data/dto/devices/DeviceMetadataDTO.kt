/*
 * Holds device metadata; every field except updateComplete is nullable and defaults to null, while
 * updateComplete defaults to false.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.devices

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

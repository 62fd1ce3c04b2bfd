/*
 * Describes a device with every field optional, built either directly or from a DeviceMetadataDTO
 * that may be null, copying each field across one to one.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.devices

import com.welvotra.sdks.smartvoicekitcommons.data.dto.devices.DeviceMetadataDTO

/**
 * deviceName is the only field that can be reassigned after construction; all the others are fixed
 * once set.
 */
data class DeviceMetadata(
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
) {
    /**
     * A null DTO gives all fields null, and a missing updateComplete falls back to false, so the
     * flag is never null.
     */
    constructor(deviceMetadataDTO: DeviceMetadataDTO?) : this(
            deviceMetadataDTO?.deviceName,
            deviceMetadataDTO?.deviceType,
            deviceMetadataDTO?.locale,
            deviceMetadataDTO?.serialNumber,
            deviceMetadataDTO?.macAddress,
            deviceMetadataDTO?.timeZone,
            deviceMetadataDTO?.zipCode,
            deviceMetadataDTO?.swVersion,
            deviceMetadataDTO?.targetSwVersion,
            deviceMetadataDTO?.hwGeneration,
            deviceMetadataDTO?.updateComplete ?: false
    )

}

package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SourceDeviceDTO

/**
 * Model class that represents a source device.
 *
 * @property serialNumber The serial number of the source device.
 * @property name The name of the source device, if available.
 */
data class SourceDevice(
    val serialNumber: String?,
    val name: String?,
) {
    /**
     * A null DTO still yields an instance, with both serialNumber and name set to null rather than
     * failing.
     */
    constructor(dto: SourceDeviceDTO?) : this(dto?.serialNumber, dto?.name)
}

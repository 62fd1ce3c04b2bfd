/*
 * Wraps a list of device strings, built directly or by taking the list from a DevicesDTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.devices

import com.welvotra.sdks.smartvoicekitcommons.data.dto.devices.DevicesDTO

data class Devices(val devices: List<String>) {
    constructor(devicesDTO: DevicesDTO) : this(devicesDTO.devices)
}

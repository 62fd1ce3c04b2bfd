/*
 * Holds a list of device strings, which defaults to an empty list rather than null when omitted.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.devices

data class DevicesDTO(
    val devices: List<String> = emptyList()
)

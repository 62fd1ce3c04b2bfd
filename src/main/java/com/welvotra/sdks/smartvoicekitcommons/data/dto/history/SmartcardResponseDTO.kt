/*
 * Holds one history smartcard, nesting a DeviceDTO and a CardDataDTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

import com.welvotra.sdks.smartvoicekitcommons.enums.SmartcardType

/**
 * Only type lacks a default, so callers must pass it, even as null; text and rawJson stay mutable.
 */
data class SmartcardResponseDTO(
    val id: String? = null,
    val type: SmartcardType?,
    val version: String? = null,
    val created: String? = null,
    val device: DeviceDTO? = null,
    var text: String?= null,
    val data: CardDataDTO? = null,
    var rawJson: String? = null
)

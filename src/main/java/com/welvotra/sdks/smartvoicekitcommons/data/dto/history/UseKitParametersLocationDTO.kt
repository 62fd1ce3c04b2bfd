/*
 * Pairs an optional formatted address with optional coordinates, both defaulting to null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class UseKitParametersLocationDTO(
    var formattedAddress: String? = null,
    var coordinates: UseKitParametersLocationCoordinatesDTO? = null
)

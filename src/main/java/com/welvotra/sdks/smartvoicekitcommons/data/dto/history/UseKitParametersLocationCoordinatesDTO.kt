/*
 * Holds latitude and longitude, both defaulting to 0.0 rather than null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class UseKitParametersLocationCoordinatesDTO(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)

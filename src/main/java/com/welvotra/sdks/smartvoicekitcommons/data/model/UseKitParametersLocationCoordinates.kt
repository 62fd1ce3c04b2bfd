/*
 * Models latitude and longitude, convertible from a coordinates DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.UseKitParametersLocationCoordinatesDTO

data class UseKitParametersLocationCoordinates(
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0
) {
    /**
     * The 0.0 defaults are bypassed here: a null DTO or null DTO field yields null, not 0.0.
     */
    constructor(useKitParametersLocationCoordinatesDTO: UseKitParametersLocationCoordinatesDTO?) : this(
        latitude = useKitParametersLocationCoordinatesDTO?.latitude,
        longitude = useKitParametersLocationCoordinatesDTO?.longitude
    )
}

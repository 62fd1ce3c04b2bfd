/*
 * Models a location as an address and coordinates, convertible from a location DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.UseKitParametersLocationDTO

data class UseKitParametersLocation(
    var formattedAddress: String? = null,
    var coordinates: UseKitParametersLocationCoordinates? = null,
) {
    /**
     * Coordinates are built even from a null DTO, so this constructor never leaves them null.
     */
    constructor(useKitParametersLocationDTO: UseKitParametersLocationDTO?) : this(
        formattedAddress = useKitParametersLocationDTO?.formattedAddress,
        coordinates = UseKitParametersLocationCoordinates(useKitParametersLocationDTO?.coordinates)
    )
}

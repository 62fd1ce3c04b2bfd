/*
 * Latitude and longitude pair mapped from a remote coordinates DTO.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.conversation.UseKitParametersLocationCoordinatesDTO

data class UseKitParametersLocationCoordinates(
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
) {
    /**
     * A null DTO gives null latitude and longitude, not the 0.0 defaults, because the nulls are
     * passed to the primary constructor explicitly.
     */
    constructor(useKitParametersLocationCoordinatesDTO: UseKitParametersLocationCoordinatesDTO?) : this(
        useKitParametersLocationCoordinatesDTO?.latitude,
        useKitParametersLocationCoordinatesDTO?.longitude,
    )
}

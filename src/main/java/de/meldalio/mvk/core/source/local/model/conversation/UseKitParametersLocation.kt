/*
 * Local location model mapped from a remote DTO. The DTO constructor copies the formatted address
 * and wraps the DTO's coordinates, so a null DTO gives a null address but a coordinates object
 * whose fields are null.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.conversation.UseKitParametersLocationDTO

data class UseKitParametersLocation(
    var formattedAddress: String? = null,
    var coordinates: UseKitParametersLocationCoordinates? = null,
) {
    // Coordinates are always created, even when the DTO is missing
    constructor(useKitParametersLocationDTO: UseKitParametersLocationDTO?) : this(
        useKitParametersLocationDTO?.formattedAddress,
        UseKitParametersLocationCoordinates(useKitParametersLocationDTO?.coordinates),
    )
}

/*
 * Mutable location holder: a formatted address and coordinates, both null unless set.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class UseKitParametersLocationDTO(
    var formattedAddress: String? = null,
    var coordinates: UseKitParametersLocationCoordinatesDTO? = null
)

/*
 * Holds a latitude and longitude pair, each defaulting to 0.0 when not given.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class UseKitParametersLocationCoordinatesDTO(
        var latitude: Double = 0.0,
        var longitude: Double = 0.0
)

/*
 * Holds a list of device strings, empty when none are supplied.
 */
package de.meldalio.mvk.core.source.remote.model.response.devices

data class SpeakersDTO(
    val devices: List<String> = emptyList()
)

/*
 * Wraps a list of SttResultDTO; data is empty when the class is built without arguments.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class SttResultsDTO(
    val data: List<SttResultDTO> = emptyList(),
)

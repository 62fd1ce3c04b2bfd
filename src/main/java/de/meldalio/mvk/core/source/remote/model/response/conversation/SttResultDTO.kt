/*
 * Holds one transcribed text with its confidence score; both fields are non-null.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class SttResultDTO(
    val confidence: Double,
    val text: String,
)

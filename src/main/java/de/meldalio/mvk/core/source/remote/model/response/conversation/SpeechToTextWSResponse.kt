/*
 * A speech-to-text message with a type string, an optional result and an optional partial
 * transcription.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class SpeechToTextWSResponse(
    val type: String,
    val result: TextInvokeResultDTO?,
    val partialTranscription: String?,
)

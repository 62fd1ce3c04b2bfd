/*
 * Lists the accepted speech-to-text formats, the default one and a nullable cloudEos flag.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class SpeechToTextSupportedFormatsDTO(
    val cloudEos: Boolean?,
    val defaultFormat: String,
    val formats: List<String>,
)

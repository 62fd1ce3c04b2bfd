/*
 * Lists the supported speech-to-text formats and a required default format; cloudEos may be null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.audio

data class SpeechToTextSupportedFormatsDTO(
    val cloudEos: Boolean?,
    val defaultFormat: String,
    val formats: List<String>
)

/*
 * Holds one required, non-null text value for a text-to-speech request.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.audio

data class TextToSpeechRequestDTO(
    val text: String
)

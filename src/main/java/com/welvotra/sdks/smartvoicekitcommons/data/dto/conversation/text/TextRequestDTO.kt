/*
 * Holds one required text value, with the same shape as the text-to-speech request type.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.text

data class TextRequestDTO(
    val text: String
)

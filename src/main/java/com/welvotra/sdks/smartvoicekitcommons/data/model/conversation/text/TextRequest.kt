/*
 * Holds one text string and copies it unchanged into a TextRequestDTO through toDTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.text

import com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.text.TextRequestDTO

data class TextRequest(
    val text: String
) {
    fun toDTO(): TextRequestDTO = TextRequestDTO(text)
}

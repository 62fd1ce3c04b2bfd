/*
 * Converts a skill content DTO into this model, building each nested part through its own
 * constructor that accepts a nullable DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.ContentDTO

data class Content(
    val fileVersion: Int? = null,
    val design: Design? = null,
    val displayName: String? = null,
    val examplePhrases: List<String>? = emptyList(),
    val iconUrl: String? = null,
    var conversationHistory: ConversationHistory? = null,
    val v2: V2? = null
) {
    /**
     * Even a null dto yields non-null Design and ConversationHistory with all-null fields, plus an
     * empty phrase list.
     */
    constructor(dto: ContentDTO?) : this(
        dto?.fileVersion,
        Design(dto?.design),
        dto?.displayName,
        dto?.examplePhrases.orEmpty(),
        dto?.iconUrl,
        ConversationHistory(dto?.conversationHistory),
        V2(dto?.v2)
    )
}

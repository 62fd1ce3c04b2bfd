/*
 * Holds one user request in a conversation, built directly or from a history request DTO, with
 * identity defined by text, timestamp and skillId, while rawJson is ignored.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryRequestDTO

data class ConversationRequest(
    var text: String? = null,
    var timestamp: String? = null,
    var skillId: String? = null,
    var rawJson: String? = null
) {

    /**
     * A null DTO gives a request with every field null.
     */
    constructor(historyRequestDTO: HistoryRequestDTO?) : this(
        historyRequestDTO?.text,
        historyRequestDTO?.timestamp,
        historyRequestDTO?.skillId,
        historyRequestDTO?.rawJson
    )

    /**
     * rawJson is not passed on, so the copy has null rawJson yet still equals the original.
     */
    fun copy(): ConversationRequest {
        return ConversationRequest(text, timestamp, skillId)
    }

    override fun equals(other: Any?): Boolean {
        return !(other == null || other !is ConversationRequest) && this.text == other.text && this.timestamp == other.timestamp && this.skillId == other.skillId
    }

    override fun hashCode(): Int {
        // Hashes only text, which stays consistent with equals because equal requests share the
        // same text.
        return 31 * (text?.hashCode() ?: 0)
    }

}

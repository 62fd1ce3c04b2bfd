/*
 * Holds one user request in a conversation: its text, timestamp, skill id and raw JSON. It can be
 * built directly or from a history request DTO. Equality and copy both leave rawJson out.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.request.history.HistoryRequestDTO

data class ConversationRequest(var text: String? = null,
                               var timestamp: String? = null,
                               var skillId: String? = null,
                               var rawJson: String? = null) {

    /**
     * A null DTO gives a request whose four fields are all null.
     */
    constructor(historyRequestDTO: HistoryRequestDTO?) : this(historyRequestDTO?.text, historyRequestDTO?.timestamp, historyRequestDTO?.skillId, historyRequestDTO?.rawJson)

    // rawJson is not part of equality
    override fun equals(other: Any?)
            = other != null && other is ConversationRequest &&
            text == other.text && timestamp == other.timestamp && skillId == other.skillId

    /**
     * The hash uses text only, so two requests that are equal also have the same hash.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result *= 31
        return result
    }

    // copies everything except rawJson
    fun copy() = ConversationRequest(text, timestamp, skillId, null)
}

/*
 * Models one reply in a conversation, holding text, message rows, cards, quick replies, skill,
 * status and raw JSON. It is built either from a stored history entry or from a text-invoke
 * result. Each of the two secondary constructors fills a different set of fields and leaves the
 * rest at their defaults. Taken together, copy, equals and hashCode treat cardList and rawJson as
 * outside the value of a response.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.local.model.ActionCard
import de.meldalio.mvk.core.source.remote.model.response.conversation.QuickRepliesDTO
import de.meldalio.mvk.core.source.remote.model.response.conversation.SkillDTO
import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryResponseDTO
import java.util.Date
import gf.DateFormatUtils

class ConversationResponse(var text: String? = null,
                           var messages: ArrayList<ConversationResponseRow> = ArrayList(),
                           var card: ActionCard? = null,
                           var cardList: ArrayList<ActionCard> = ArrayList(),
                           var quickReplies: QuickRepliesDTO? = null,
                           var timestamp: String? = null,
                           var errorCode: String? = null,
                           var skill: SkillDTO? = null,
                           var resultText: ResultText? = null,
                           val status: String? = null,
                           var rawJson: String? = null) {

    /**
     * Messages, cardList, quickReplies, skill and status keep their defaults here. resultText is
     * never null: a null DTO still gives a ResultText whose text is null.
     */
    constructor(historyResponseDTO: HistoryResponseDTO?) : this(historyResponseDTO?.text,
            card = historyResponseDTO?.card?.let { ActionCard(it) },
            timestamp = historyResponseDTO?.timestamp,
            errorCode = historyResponseDTO?.errorCode,
            resultText = ResultText(historyResponseDTO?.resultText),
            rawJson = historyResponseDTO?.rawJson)

    /**
     * The timestamp is the current time formatted by DateFormatUtils, not a value read from the
     * DTO, so it is set even when the DTO is null. The card is built from the DTO's cardId.
     */
    constructor(textInvokeResult: TextInvokeResultDTO?) : this(textInvokeResult?.text,
            card = textInvokeResult?.cardId?.let { ActionCard(it) },
            quickReplies = textInvokeResult?.quickRepliesDTO,
            timestamp = DateFormatUtils.format(Date()),
            skill = textInvokeResult?.skill,
            status = textInvokeResult?.status,
            rawJson = textInvokeResult?.rawJson)

    // cardList and rawJson are not copied
    fun copy(): ConversationResponse {
        // Calls copy on the card, the skill and each message row, collecting the rows into a new
        // ArrayList. quickReplies and resultText are passed on as the same references.
        return ConversationResponse(text, card = card?.copy(), messages = messages.map { it.copy() }.toCollection(ArrayList()),
                quickReplies = quickReplies, timestamp = timestamp, errorCode = errorCode, skill = skill?.copy(), resultText = resultText, status = status)
    }

    /**
     * Messages are compared element by element through ConversationResponseRow.equals, so row
     * positions do not change the result.
     */
    override fun equals(other: Any?)
            = other != null && other is ConversationResponse &&
            text == other.text && timestamp == other.timestamp && card == other.card &&
            quickReplies == other.quickReplies && messages == other.messages && errorCode == other.errorCode &&
            skill == other.skill && resultText == other.resultText && status == other.status

    /**
     * The hash uses text only, which stays consistent with equals because text is one of the
     * compared fields.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result *= 31
        return result
    }
}

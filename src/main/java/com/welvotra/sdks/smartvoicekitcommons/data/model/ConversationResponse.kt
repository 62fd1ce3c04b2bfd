/*
 * Models one reply in a conversation: text, message rows, smartcards, quick replies, skill, result
 * text and status. It is built from a history response DTO or a text invocation result, and both
 * constructors accept null and then leave the fields null or empty. copy and equals both leave
 * rawJson out, so a copy compares equal to its source.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryResponseDTO

import gf.asString

import java.util.Date

class ConversationResponse(
    var text: String? = null,
    var messages: ArrayList<ConversationResponseRow> = ArrayList(),
    var smartcard: Smartcard? = null,
    var cardList: ArrayList<Smartcard> = ArrayList(),
    var quickReplies: QuickReplies? = null,
    var timestamp: String? = null,
    var errorCode: String? = null,
    var skill: Skill? = null,
    var resultText: ResultText? = null,
    val status: String? = null,
    var rawJson: String? = null
) {

    /**
     * Leaves messages, cardList, quickReplies, skill and status at their defaults. A Smartcard is
     * built only when the DTO has a card, while resultText is always constructed, even from a null
     * value.
     */
    constructor(historyResponseDTO: HistoryResponseDTO?) : this(
        text = historyResponseDTO?.text,
        smartcard = historyResponseDTO?.card?.let { Smartcard(it) },
        timestamp = historyResponseDTO?.timestamp,
        errorCode = historyResponseDTO?.errorCode,
        resultText = ResultText(historyResponseDTO?.resultText),
        rawJson = historyResponseDTO?.rawJson
    )

    /**
     * The timestamp is the current time formatted by asString, not a value from the result, and
     * errorCode and resultText stay null.
     */
    constructor(textInvokeResult: TextInvokeResult?) : this(
        text = textInvokeResult?.text,
        smartcard = textInvokeResult?.cardId?.let { Smartcard(it) },
        quickReplies = textInvokeResult?.quickReplies,
        timestamp = Date().asString(),
        skill = textInvokeResult?.skill,
        status = textInvokeResult?.status,
        rawJson = textInvokeResult?.rawJson
    )

    /**
     * Message rows, cards and the skill are copied one by one into new lists and objects.
     * quickReplies and resultText are the same references, and rawJson falls back to null.
     */
    fun copy(): ConversationResponse {
        return ConversationResponse(
            text,
            ArrayList(messages.map { it.copy() }),
            smartcard?.copy(),
            ArrayList(cardList.map { it.copy() }),
            quickReplies,
            timestamp,
            errorCode,
            skill?.copy(),
            resultText,
            status
        )
    }

    /**
     * Compares every field except rawJson, with lists compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        return !(other == null || other !is ConversationResponse) &&
                this.text == other.text &&
                this.timestamp == other.timestamp &&
                this.smartcard == other.smartcard &&
                this.cardList == other.cardList &&
                this.quickReplies == other.quickReplies &&
                this.messages == other.messages &&
                this.errorCode == other.errorCode &&
                this.skill == other.skill &&
                this.resultText == other.resultText &&
                this.status == other.status
    }

    override fun hashCode(): Int {
        // Only text feeds the hash, so responses that differ in other fields but share text land
        // in the same bucket.
        return 31 * (text?.hashCode() ?: 0)
    }


}

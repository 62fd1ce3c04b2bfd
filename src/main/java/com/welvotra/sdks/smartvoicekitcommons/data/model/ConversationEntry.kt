/*
 * ConversationEntry holds one conversation turn: the request, the response, the delivery status,
 * the session and trace ids, and the flags the chat display uses. Entries come from three places:
 * the secondary constructor turns stored history into entries, the companion factories build
 * placeholders for turns that are outgoing or still in progress, and updateOnResponseReceived
 * fills a pending entry in place once the result arrives. Some factories copy styling and partner
 * name from whatever ConversationHistoryStore.currentEntry() returns when they are called.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntryDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.DeliveryStatus
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitcommons.enums.ConversationType
import com.welvotra.sdks.smartvoicekitcommons.enums.Feedback
import com.welvotra.sdks.smartvoicekitcommons.managers.ConversationHistoryStore
import gf.DateFormatUtils
import java.util.Date

/**
 * Every property is var, because an entry is changed in place as its delivery progresses. An entry
 * built without deliveryStatus or entryType gets RECEIVED and HISTORY, so it counts as a finished
 * history item. Equality and hashCode come from the data class and cover all constructor
 * properties, including the mutable selection flags.
 */
data class ConversationEntry(
    override var id: String,
    override var timestamp: Long,
    override var isCollapsed: Boolean,
    var sessionId: String?,
    var sessionFinished: Boolean?,
    var traceId: String?,
    var deliveryStatus: DeliveryStatus = DeliveryStatus.RECEIVED,
    var entryType: ConversationType = ConversationType.HISTORY,
    var visibilityType: EntryResponseVisibilityType = EntryResponseVisibilityType.NORMAL,
    var request: ConversationRequest?,
    var response: ConversationResponse?,
    var vote: Feedback? = Feedback.NONE,
    var isRequestSelected: Boolean = false,
    var isResponseSelected: Boolean = false,
    var isCardSelected: Boolean = false,
    var isXMinutesAfterPreviousEntry: Boolean = false,
    var isFirstMessageOfTheDay: Boolean,
    var isFirstExternalBotEntry: Boolean,
    var backgroundColor: String?,
    var textColor: String?,
    var iconUrl: String?,
    var partnerName: String?,
    var textToVocalise: String? = null,
    var textToRespeak: String? = null,
    var device: SourceDevice? = null
) :
    BaseConversationEntry(id = Date().time.toString(), timestamp = timestamp) {

    /**
     * Merges a server result into this entry. Only id keeps its old value when the result's id is
     * null. Session id, finished flag, trace id, skill id and request text are overwritten even
     * when the result leaves them null.
     */
    fun updateOnResponseReceived(textInvokeResult: TextInvokeResult) {
        this.id = textInvokeResult.id ?: this.id
        this.deliveryStatus = DeliveryStatus.RECEIVED
        this.sessionId = textInvokeResult.session?.id
        this.sessionFinished = textInvokeResult.session?.finished
        this.traceId = textInvokeResult.smarthubTraceId
        // The safe call leaves these fields untouched when the entry has no request, as with
        // quick-reply entries.
        this.request?.skillId = textInvokeResult.skill?.id
        // This replaces the placeholder whitespace text set by the audio and ASR factories with
        // the recognised text. If the result has no stt, the text becomes null.
        this.request?.text = textInvokeResult.stt?.text
        // The whole response is replaced, so any messages or quick replies held before are
        // dropped, and the vote is reset with it.
        this.response = ConversationResponse(textInvokeResult)
        this.vote = Feedback.NONE
        this.textToRespeak = textInvokeResult.text
    }

    override fun copy(): BaseConversationEntry {
        TODO("not implemented")
    }

    /**
     * Builds an entry from stored history. sessionFinished, the selection flags and the display
     * flags are always false, and the styling fields are null. The defaults leave it RECEIVED and
     * HISTORY.
     */
    constructor(historyEntryDTO: HistoryEntryDTO) : this(
        id = historyEntryDTO.id,
        // Use the first available timestamp: entry, then request, then response, else now
        timestamp = when {
            // The response timestamp is checked with isNullOrEmpty, not isNullOrBlank, so a
            // whitespace-only response timestamp still reaches the parser. For example, with entry
            // "", request " " and response " ", the third branch parses " ".
            !historyEntryDTO.timestamp.isNullOrBlank() ->
                DateFormatUtils.parseTimestamp(historyEntryDTO.timestamp)
            !historyEntryDTO.request?.timestamp.isNullOrBlank() ->
                DateFormatUtils.parseTimestamp(historyEntryDTO.request?.timestamp)
            !historyEntryDTO.response?.timestamp.isNullOrEmpty() ->
                DateFormatUtils.parseTimestamp(historyEntryDTO.response?.timestamp)
            else -> Date().time
        },
        isCollapsed = false,
        sessionId = historyEntryDTO.sessionId,
        sessionFinished = false,
        traceId = historyEntryDTO.traceId,
        request = ConversationRequest(historyEntryDTO.request),
        response = ConversationResponse(historyEntryDTO.response),
        // Unknown or missing votes fall back to NONE
        vote = Feedback.values().firstOrNull { it.name.equals(historyEntryDTO.vote, ignoreCase = true) } ?: Feedback.NONE,
        isRequestSelected = false,
        isResponseSelected = false,
        isCardSelected = false,
        isXMinutesAfterPreviousEntry = false,
        isFirstMessageOfTheDay = false,
        isFirstExternalBotEntry = false,
        backgroundColor = null,
        textColor = null,
        iconUrl = null,
        partnerName = null,
        textToRespeak = historyEntryDTO.response?.text,
        device = SourceDevice(historyEntryDTO.device)
    )

    companion object {
        // TODO: Check the right backGroundColor, textColor and iconUrl
        fun createNewSendTextEntry(text: String, sessionId: String?): ConversationEntry {
            // Builds an outgoing text turn marked SENDING, with an empty response that carries
            // only a timestamp. Date().time is read separately for id, timestamp and each
            // formatted timestamp, so these can differ by a millisecond when the clock ticks
            // between the reads.
            return ConversationEntry(
                id = Date().time.toString(),
                timestamp = Date().time,
                isCollapsed = false,
                sessionId = sessionId,
                sessionFinished = false,
                traceId = null,
                deliveryStatus = DeliveryStatus.SENDING,
                entryType = ConversationType.CONVERSATION,
                request = ConversationRequest(text, DateFormatUtils.formatTimestamp(Date().time)),
                response = ConversationResponse(
                    messages = arrayListOf(),
                    timestamp = DateFormatUtils.formatTimestamp(Date().time),
                ),
                vote = Feedback.NONE,
                isRequestSelected = false,
                isResponseSelected = false,
                isCardSelected = false,
                isXMinutesAfterPreviousEntry = false,
                isFirstMessageOfTheDay = false,
                isFirstExternalBotEntry = false,
                backgroundColor = ConversationHistoryStore.currentEntry().backgroundColor,
                textColor = ConversationHistoryStore.currentEntry().textColor,
                iconUrl = ConversationHistoryStore.currentEntry().iconUrl,
                partnerName = ConversationHistoryStore.currentEntry().partnerName
            )
        }

        // One clock read feeds both id and timestamp, so here they always match. The request holds
        // three spaces and a compact-format timestamp, there is no response yet, the status is
        // TYPING, and the styling is left null.
        fun createNewAudioRequestEntry(sessionId: String?): ConversationEntry {
            val nowMilliseconds = Date().time
            return ConversationEntry(
                id = nowMilliseconds.toString(),
                timestamp = nowMilliseconds,
                isCollapsed = false,
                sessionId = sessionId,
                sessionFinished = false,
                traceId = null,
                deliveryStatus = DeliveryStatus.TYPING,
                entryType = ConversationType.CONVERSATION,
                visibilityType = EntryResponseVisibilityType.NORMAL,
                request = ConversationRequest("   ", DateFormatUtils.formatTimestampCompact(nowMilliseconds), null),
                response = null,
                vote = Feedback.NONE,
                isRequestSelected = false,
                isResponseSelected = false,
                isCardSelected = false,
                isXMinutesAfterPreviousEntry = false,
                isFirstMessageOfTheDay = false,
                isFirstExternalBotEntry = false,
                backgroundColor = null,
                textColor = null,
                iconUrl = null,
                partnerName = null
            )
        }

        // TODO: Check the right backGroundColor, textColor and iconUrl
        fun createAsrEntry(sessionId: String?): ConversationEntry {
            // Like the audio request entry, but the request holds a single space with the full
            // timestamp format, and the styling comes from the store's current entry. The clock is
            // read separately for id and timestamp.
            return ConversationEntry(
                id = Date().time.toString(),
                timestamp = Date().time,
                isCollapsed = false,
                sessionId = sessionId,
                sessionFinished = false,
                traceId = null,
                deliveryStatus = DeliveryStatus.TYPING,
                entryType = ConversationType.CONVERSATION,
                visibilityType = EntryResponseVisibilityType.NORMAL,
                request = ConversationRequest(" ", DateFormatUtils.formatTimestamp(Date().time)),
                response = null,
                vote = Feedback.NONE,
                isRequestSelected = false,
                isResponseSelected = false,
                isCardSelected = false,
                isXMinutesAfterPreviousEntry = false,
                isFirstMessageOfTheDay = false,
                isFirstExternalBotEntry = false,
                backgroundColor = ConversationHistoryStore.currentEntry().backgroundColor,
                textColor = ConversationHistoryStore.currentEntry().textColor,
                iconUrl = ConversationHistoryStore.currentEntry().iconUrl,
                partnerName = ConversationHistoryStore.currentEntry().partnerName
            )
        }

        // Reuses the send-text factory with empty text and no session, so the store-derived
        // styling carries over. It then turns the entry into a received reply whose response holds
        // the message as both its text and one SINGLE TEXT row. The request stays, with empty
        // text.
        fun createConversationTextResponseEntry(isFirstMessage: Boolean, message: String): ConversationEntry {
            return createNewSendTextEntry(
                "", null
            ).also {
                // Overrides the SENDING status set by createNewSendTextEntry, since this entry is
                // a reply that has already arrived.
                it.deliveryStatus = DeliveryStatus.RECEIVED
                it.response = ConversationResponse().also { response ->
                    response.text = message
                    response.messages.add(
                        ConversationResponseRow(
                            message = message,
                            extra = null,
                            type = ConversationResponseRowType.TEXT,
                            position = ConversationResponseRowPosition.SINGLE
                        )
                    )
                    // This timestamp is taken after the response is built, so it can be later than
                    // the entry's own timestamp.
                    response.timestamp = DateFormatUtils.formatTimestamp(Date().time)
                }
                // Only this factory sets isFirstMessageOfTheDay from its caller. The others always
                // pass false.
                it.isFirstMessageOfTheDay = isFirstMessage
            }
        }

        // Builds a TEMPORARY entry with no request that carries the previous entry's quick
        // replies, session id and finished flag. If the previous entry has no response,
        // quickReplies is null. The styling is left null rather than taken from the store.
        fun createQuickRepliesEntry(previousEntry: ConversationEntry): ConversationEntry {
            return ConversationEntry(
                id = Date().time.toString(),
                timestamp = Date().time,
                isCollapsed = false,
                sessionId = previousEntry.sessionId,
                sessionFinished = previousEntry.sessionFinished,
                traceId = null,
                deliveryStatus = DeliveryStatus.TEMPORARY,
                entryType = ConversationType.CONVERSATION,
                visibilityType = EntryResponseVisibilityType.NORMAL,
                request = null,
                response = ConversationResponse(quickReplies = previousEntry.response?.quickReplies),
                vote = Feedback.NONE,
                isRequestSelected = false,
                isResponseSelected = false,
                isCardSelected = false,
                isXMinutesAfterPreviousEntry = false,
                isFirstMessageOfTheDay = false,
                isFirstExternalBotEntry = false,
                backgroundColor = null,
                textColor = null,
                iconUrl = null,
                partnerName = null
            )
        }
    }
}

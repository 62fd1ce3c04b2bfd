/*
 * Builds the chat entries that pair a request with its response, and changes them as the
 * conversation moves on. The secondary constructor maps a stored history record into an entry
 * marked RECEIVED. The companion factories create entries for typed text, text responses, voice
 * requests and cards, and most of them start in a pending status. The update methods then change a
 * live entry in place: feedback copies the vote, listening copies the status, and a server result
 * fills in the session, trace, request and response fields. All fields are mutable, so every
 * holder of an entry sees these changes.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import app.conversation.parseMessageRows
import de.meldalio.mvk.core.source.local.model.enums.DeliveryStatus
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType
import de.meldalio.mvk.core.source.local.model.enums.Feedback
import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryEntryDTO
import gf.DateFormatUtils
import java.util.Date

/**
 * A ConversationEntry represents a pair of request and response.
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

        var isRequestSelected: Boolean = false,

        var isResponseSelected: Boolean = false,

        var isCardSelected: Boolean = false,

        var isXMinutesAfterPreviousEntry: Boolean = false,

        var isFirstMessageOfTheDay: Boolean,

        var isFirstExternalBotEntry: Boolean,

        /** Marks the request as being from inquire recommendations */
        var isRecommendationRequest: Boolean = false,

        /** The text to be vocalised */
        var textToVocalise: String? = null,

        /** The text to be respoken */
        var textToRespeak: String? = null,

        var device: SourceDevice? = null,

        var vote: Feedback? = Feedback.NONE,

        var isGlobalCommand: Boolean = false
) : BaseConversationEntry(
        id = Date().time.toString(),
        timestamp = timestamp
) {

    /**
     * <p>Creates a new conversation entry for a previously recorded request.
     */
    constructor(historyEntryDTO: HistoryEntryDTO) : this(
            id = historyEntryDTO.id,
            timestamp = when {
                // The timestamp falls back in order: the record's own timestamp, then the
                // request's, then the response's, and the current time when none is set. For
                // example, a record with a blank timestamp and a request timestamp takes the
                // request's.
                !historyEntryDTO.timestamp.isNullOrBlank()
                -> DateFormatUtils.parseTimestamp(historyEntryDTO.timestamp)
                !historyEntryDTO.request?.timestamp.isNullOrBlank()
                -> DateFormatUtils.parseTimestamp(historyEntryDTO.request?.timestamp)
                !historyEntryDTO.response?.timestamp.isNullOrEmpty()
                -> DateFormatUtils.parseTimestamp(historyEntryDTO.response?.timestamp)
                else -> Date().time
            },
            isCollapsed = false,
            entryType = ConversationType.HISTORY,
            visibilityType = EntryResponseVisibilityType.NORMAL,
            request = ConversationRequest(historyEntryDTO.request),
            response = ConversationResponse(historyEntryDTO.response),
            isRequestSelected = false,
            isResponseSelected = false,
            isCardSelected = false,
            isXMinutesAfterPreviousEntry = false,
            isRecommendationRequest = false,
            textToRespeak = historyEntryDTO.response?.text,
            textToVocalise = null,
            deliveryStatus = DeliveryStatus.RECEIVED,
            sessionId = historyEntryDTO.sessionId,
            sessionFinished = false,
            traceId = historyEntryDTO.traceId,
            device = SourceDevice(historyEntryDTO.device),
            // first feedback whose name matches the vote, ignoring case
            vote = historyEntryDTO.vote.let { vote ->
                Feedback.values().firstOrNull { it.name.equals(vote, true) } ?: Feedback.NONE
            },
            isFirstExternalBotEntry = false,
            isFirstMessageOfTheDay = false)

    /**
     * Some factories take the id from the caller; the others build it from the current time in
     * milliseconds. Each factory sets every constructor argument explicitly, even where a default
     * exists.
     */
    companion object {

        /**
         * <p>Creates a new conversation entry representing a request typed in the text area
         */
        fun createNewSendTextEntry(text: String, sessionId: String?): ConversationEntry {
            // The id, the timestamp and both formatted timestamps each read the clock separately.
            // Unlike the voice and card factories, this one starts with an empty, non-null
            // response and the SENDING status.
            return ConversationEntry(
                    id = Date().time.toString(),
                    timestamp = Date().time,
                    isCollapsed = false,
                    entryType = ConversationType.CONVERSATION,
                    visibilityType = EntryResponseVisibilityType.NORMAL,
                    request = ConversationRequest(
                            text,
                            DateFormatUtils.formatTimestamp(Date().time),
                            null),
                    response = ConversationResponse(timestamp = DateFormatUtils.formatTimestamp(Date().time)),
                    isRequestSelected = false,
                    isResponseSelected = false,
                    isCardSelected = false,
                    isXMinutesAfterPreviousEntry = false,
                    isRecommendationRequest = false,
                    textToRespeak = null, // Initially no response
                    textToVocalise = null,
                    deliveryStatus = DeliveryStatus.SENDING,
                    sessionId = sessionId,
                    sessionFinished = false,
                    traceId = null,
                    device = null,
                    vote = Feedback.NONE,
                    isFirstExternalBotEntry = false,
                    isFirstMessageOfTheDay = false)
        }

        /**
         * <p>Creates a new conversation entry representing a response given in the text area
         *
         * @param message the message response
         */
        fun createConversationTextResponseEntry(isFirstMessage: Boolean, message: String, id: String): ConversationEntry {
            // This reuses the text-request factory with empty text and no session, then overwrites
            // the fields that differ, so the id and status it set are replaced below.
            val entry = createNewSendTextEntry("", null)
            // Inside apply the receiver is the new entry, so unqualified names refer to its
            // fields. The parameters id and message take precedence over the receiver's members.
            entry.apply {
                // The prefix is required because the parameter id shadows the entry's id field;
                // without it the line would assign the parameter to itself.
                this.id = id
                // The response is complete when the entry is created, so it goes straight to
                // RECEIVED instead of keeping the factory's SENDING.
                deliveryStatus = DeliveryStatus.RECEIVED
                // A fresh response replaces the empty one that the factory attached.
                val rsp = ConversationResponse()
                rsp.text = message
                // The whole message becomes a single TEXT row in the SINGLE position, so the
                // response holds exactly one row.
                rsp.messages.add(
                        ConversationResponseRow(
                                message,
                                null,
                                ConversationResponseRowType.TEXT,
                                ConversationResponseRowPosition.SINGLE))
                // The response is stamped when it is built, independently of the timestamp the
                // factory set on the entry.
                rsp.timestamp = DateFormatUtils.formatTimestamp(Date().time)
                // Only this factory takes the first-message-of-the-day flag from the caller; every
                // other factory sets it to false.
                isFirstMessageOfTheDay = isFirstMessage
                response = rsp
                // The request is cleared, so the entry carries only a response. The safe calls in
                // updateOnResponseReceived skip request fields for such entries.
                request = null
            }

            // This is the same instance the factory built, changed in place.
            return entry
        }

        /**
         * <p>Creates a new conversation entry representing a voice request
         */
        fun createNewAudioRequestEntry(sessionId: String?, id: String): ConversationEntry {
            // A single clock read feeds both the timestamp and the formatted request timestamp, so
            // the two agree.
            val time = Date().time
            // The request text is three spaces rather than empty, and the response stays null
            // until a result arrives. The LISTENING status can later be changed through
            // updateOnListening.
            return ConversationEntry(
                    id = id,
                    timestamp = time,
                    isCollapsed = false,
                    entryType = ConversationType.CONVERSATION,
                    visibilityType = EntryResponseVisibilityType.NORMAL,
                    request = ConversationRequest("   ",
                            DateFormatUtils.formatRequestTimestamp(time), null),
                    response = null, // Initially no response
                    isRequestSelected = false,
                    isResponseSelected = false,
                    isCardSelected = false,
                    isXMinutesAfterPreviousEntry = false,
                    isRecommendationRequest = false,
                    textToRespeak = null, // Response not known
                    textToVocalise = null,
                    deliveryStatus = DeliveryStatus.LISTENING,
                    sessionId = sessionId,
                    sessionFinished = false,
                    traceId = null,
                    device = null,
                    vote = Feedback.NONE,
                    isFirstExternalBotEntry = false,
                    isFirstMessageOfTheDay = false)
        }

        /**
         * <p>Creates a temporary conversation entry for a card
         */
        fun createMockCard(sessionId: String?): ConversationEntry {
            // The arguments match createNewTypingAudioRequestEntry exactly: a time-based id, a
            // three-space request, a null response and the TYPING status.
            val time = Date().time
            // The entry's id is the same millisecond value as its timestamp.
            return ConversationEntry(
                    id = time.toString(),
                    timestamp = time,
                    isCollapsed = false,
                    entryType = ConversationType.CONVERSATION,
                    visibilityType = EntryResponseVisibilityType.NORMAL,
                    request = ConversationRequest("   ",
                            DateFormatUtils.formatRequestTimestamp(time), null),
                    response = null, // Response not known
                    isRequestSelected = false,
                    isResponseSelected = false,
                    isCardSelected = false,
                    isXMinutesAfterPreviousEntry = false,
                    isRecommendationRequest = false,
                    textToRespeak = null,
                    textToVocalise = null,
                    deliveryStatus = DeliveryStatus.TYPING,
                    sessionId = sessionId,
                    sessionFinished = false,
                    traceId = null,
                    device = null,
                    vote = Feedback.NONE,
                    isFirstExternalBotEntry = false,
                    isFirstMessageOfTheDay = false)
        }

        /**
         * <p>Creates a new temporary conversation entry representing a voice request
         */
        fun createNewTypingAudioRequestEntry(sessionId: String?): ConversationEntry {
            // One clock read gives the id, the timestamp and the formatted request time, so all
            // three match.
            val time = Date().time
            // The status is TYPING here, while createNewAudioRequestEntry uses LISTENING and takes
            // its id from the caller.
            return ConversationEntry(
                    id = time.toString(),
                    timestamp = time,
                    isCollapsed = false,
                    entryType = ConversationType.CONVERSATION,
                    visibilityType = EntryResponseVisibilityType.NORMAL,
                    request = ConversationRequest("   ",
                            DateFormatUtils.formatRequestTimestamp(time), null),
                    response = null, // Initially no response
                    isRequestSelected = false,
                    isResponseSelected = false,
                    isCardSelected = false,
                    isXMinutesAfterPreviousEntry = false,
                    isRecommendationRequest = false,
                    textToRespeak = null, // Response not known
                    textToVocalise = null,
                    deliveryStatus = DeliveryStatus.TYPING,
                    sessionId = sessionId,
                    sessionFinished = false,
                    traceId = null,
                    device = null,
                    vote = Feedback.NONE,
                    isFirstExternalBotEntry = false,
                    isFirstMessageOfTheDay = false)
        }
    }

    /**
     * Returns a new entry with the same field values; the request and response objects are
     * shared with this entry.
     */
    override fun copy(): BaseConversationEntry {
        // The named argument selects the generated data-class copy, not this parameterless
        // override, so the call does not recurse into itself.
        return copy(id = id)
    }

    /**
     * <p>Updates entry on feedback
     */
    fun updateOnFeedback(conversationEntry: ConversationEntry) {
        // Only the vote is taken from the other entry; every other field keeps its value.
        vote = conversationEntry.vote
    }

    /**
     * <p>Updates an entry after listening
     */
    fun updateOnListening(conversationEntry: ConversationEntry) {
        // Only the delivery status is copied, for example to move a LISTENING entry to the other
        // entry's status.
        deliveryStatus = conversationEntry.deliveryStatus
    }

    /**
     * <p>Updates an entry based on the received response
     */
    fun updateOnResponseReceived(textInvokeResult: TextInvokeResultDTO): ConversationEntry {

        // The id is replaced only when the result carries a conversation id; otherwise the
        // placeholder id stays.
        textInvokeResult.conversationId?.let { id = it }

        // The status becomes RECEIVED whatever the entry's earlier status was.
        deliveryStatus = DeliveryStatus.RECEIVED
        // The session fields are assigned without a null check, so a result with no session clears
        // both of them.
        sessionId = textInvokeResult.session?.id
        sessionFinished = textInvokeResult.session?.finished
        // The trace id is taken from the result and replaces any earlier value, including null.
        traceId = textInvokeResult.smarthubTraceId
        // The safe calls skip entries whose request is null. A missing skill or speech-to-text
        // part sets the matching request field to null.
        request?.skillId = textInvokeResult.skill?.id
        request?.text = textInvokeResult.stt?.text
        // The whole response is rebuilt from the result, and anything attached to the previous
        // response is dropped.
        response = ConversationResponse(textInvokeResult)
        // The answer's text becomes the rows the response bubble shows, as for history entries.
        parseMessageRows()
        // The text to respeak comes from the result's top-level text, just as history entries take
        // it from the response text.
        textToRespeak = textInvokeResult.text
        // A new response starts without feedback, so any earlier vote is cleared.
        vote = Feedback.NONE

        // The same instance is returned, so callers can chain calls or replace a list item by
        // reference.
        return this
    }
}

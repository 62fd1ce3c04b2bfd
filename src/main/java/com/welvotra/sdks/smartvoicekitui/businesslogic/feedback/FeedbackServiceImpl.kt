/*
 * Sends a vote on a conversation entry through a FeedbackClient and returns the updated entry as a
 * ConversationEntry. The client is built from the base URL on the first vote and then reused, and
 * errors from it are not caught here.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.feedback

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntryDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.VoteRequestBodyDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.feedback.VoteRequestBody
import io.reactivex.Single
import io.reactivex.functions.Function
import feedbackclient.FeedbackClient

internal class FeedbackServiceImpl(
    baseUrl: String,
    context: Context
) : FeedbackService {

    override fun vote(id: String, vote: VoteRequestBody): Single<ConversationEntry> {
        // The model is flattened before sending: vote.vote is copied as is, and voteType is sent
        // as its niceName string.
        return getFeedbackClient()
            .vote(id, VoteRequestBodyDTO(vote.vote, vote.voteType.niceName))
            .map(ConversationEntryMapper.instance)
    }

    /**
     * Create FeedbackClient lazily so it's only done once needed.
     */
    private val feedbackClientLazy = lazy { FeedbackClient.create(baseUrl) }

    private fun getFeedbackClient(): FeedbackClient {
        return feedbackClientLazy.value
    }


    private class ConversationEntryMapper : Function<HistoryEntryDTO, ConversationEntry> {

        companion object {
            /**
             * The mapper keeps no state, so one instance serves every vote.
             */
            val instance = ConversationEntryMapper()
        }

        override fun apply(t: HistoryEntryDTO): ConversationEntry {
            return ConversationEntry(t)
        }
    }
}

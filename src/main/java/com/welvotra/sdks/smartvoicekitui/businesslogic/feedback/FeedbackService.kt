package com.welvotra.sdks.smartvoicekitui.businesslogic.feedback

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.feedback.VoteRequestBody
import io.reactivex.Single

/** Votes on a conversation entry; gives the entry as the server now has it. */
interface FeedbackService {
    fun vote(id: String, vote: VoteRequestBody): Single<ConversationEntry>
}

package feedbackclient

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntryDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.VoteRequestBodyDTO
import com.welvotra.sdks.smartvoicekitcore.api.feedback.FeedbackApi
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory
import io.reactivex.Single

/** Sends a vote on a history entry; the server answers with the entry as it now stands. */
internal class FeedbackClient private constructor(private val api: FeedbackApi) {

    fun vote(id: String, vote: VoteRequestBodyDTO): Single<HistoryEntryDTO> = api.voteEntry(id, vote)

    companion object {
        fun create(baseUrl: String): FeedbackClient =
            FeedbackClient(RestClientFactory.createRetrofit(baseUrl).create(FeedbackApi::class.java))
    }
}

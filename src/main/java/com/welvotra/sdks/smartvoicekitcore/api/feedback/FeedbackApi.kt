/*
 * Retrofit interface that records a vote on one history entry with a PUT and returns the entry
 * from the response.
 */
package com.welvotra.sdks.smartvoicekitcore.api.feedback

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntryDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.VoteRequestBodyDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface FeedbackApi {
    /**
     * id fills the path segment, and the vote DTO is serialised as the request body.
     */
    @PUT("cvi/user/api/v1/history/{id}/vote")
    fun voteEntry(
        @Path("id") id: String,
        @Body vote: VoteRequestBodyDTO
    ): Single<HistoryEntryDTO>
}

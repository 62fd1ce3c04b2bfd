package de.meldalio.mvk.core.source.remote.api

import de.meldalio.mvk.core.source.remote.model.request.feedback.FeedbackRequestDTO
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryEntryDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Retrofit PUT that sends feedback to a URL the caller gives and returns the updated history entry
 * parsed from the response.
 */
interface FeedbackApi {
    @PUT
    fun provideFeedback(@Url url: String, @Body body: FeedbackRequestDTO): Single<HistoryEntryDTO>
}

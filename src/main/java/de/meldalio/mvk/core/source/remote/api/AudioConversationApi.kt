/*
 * Retrofit calls that post an audio request to a URL the caller gives, optionally tagged with a
 * session id, and return the raw response body unparsed.
 */
package de.meldalio.mvk.core.source.remote.api

import de.meldalio.mvk.core.source.remote.model.request.conversation.AudioRequestDTO
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AudioConversationApi {

    @POST
    fun invokeAudioToAudio(
        @Body text: AudioRequestDTO,
        @Query("sessionId") sessionId: String?,
        @Url url: String,
    ): Single<ResponseBody>

    /**
     * Same signature as invokeAudioToAudio, so the URL the caller passes is what selects the
     * response form; a null sessionId leaves the query out.
     */
    @POST
    fun invokeAudioToMultipart(
        @Body text: AudioRequestDTO,
        @Query("sessionId") sessionId: String?,
        @Url url: String,
    ): Single<ResponseBody>
}

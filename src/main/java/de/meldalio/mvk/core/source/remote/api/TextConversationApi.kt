/*
 * Retrofit calls that post a text request with an optional session id and return the raw response
 * body. The target is either a default JSON endpoint or a URL the caller gives.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import de.meldalio.mvk.core.source.remote.model.request.conversation.TextRequestDTO
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TextConversationApi {
    /**
     * The body follows the defaulted url, so text and sessionId must be named to use the default.
     */
    @POST
    fun invokeTextToJson(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/cvi/dm/api/v1/invoke/text/json",
        @Body text: TextRequestDTO,
        @Query("sessionId") sessionId: String?,
    ): Single<ResponseBody>

    /**
     * No default URL here, so the caller chooses the endpoint. A null sessionId omits the query.
     */
    @POST
    fun invokeTextToMultipart(
        @Body text: TextRequestDTO,
        @Query("sessionId") sessionId: String?,
        @Url url: String,
    ): Single<ResponseBody>
}

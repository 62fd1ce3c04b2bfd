/*
 * Retrofit interface that posts a text request to the dialogue service and returns the raw
 * response body for the caller to parse.
 */
package com.welvotra.sdks.smartvoicekitcore.api.conversation.text

import com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.text.TextRequestDTO
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

internal interface TextConversationApi {
    @POST("cvi/dm/api/v1/invoke/text/json")
    fun sendText(
        @Body text: TextRequestDTO,
        @Query("sessionId") sessionId: String?
    ): Single<ResponseBody>
}

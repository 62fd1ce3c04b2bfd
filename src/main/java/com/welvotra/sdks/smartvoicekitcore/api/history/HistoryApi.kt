/*
 * Retrofit interface for conversation history that supports a paged read, bulk deletion of chosen
 * entries and deletion of all conversations.
 */
package com.welvotra.sdks.smartvoicekitcore.api.history

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryDeleteRequestDTO
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface HistoryApi {
    /**
     * Reads up to limit conversations starting at fromDate in the given direction and returns the
     * raw body. A null deviceSerialNumber drops the filter, and a list repeats the parameter once
     * per serial.
     */
    @GET("history/app/api/v2/conversations")
    fun getHistory(
        @Query("fromDate") fromDate: String,
        @Query("direction") direction: String,
        @Query("limit") limit: Int,
        @Query("suppressErrorConversations") suppressErrorConversations: Boolean,
        @Query("deviceSerialNumber") deviceSerialNumber: List<String>?
    ): Single<ResponseBody>

    @POST("cvi/user/api/v1/history/bulkDelete")
    fun deleteEntries(@Body body: HistoryDeleteRequestDTO): Completable

    /**
     * Completable reports only success or failure, and a null serial leaves the query parameter
     * out.
     */
    @DELETE("history/app/api/v2/conversations")
    fun deleteAllEntries(@Query("deviceSerialNumber") deviceSerialNumber: String?): Completable
}

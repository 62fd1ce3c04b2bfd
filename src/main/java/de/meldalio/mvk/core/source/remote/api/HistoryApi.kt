/*
 * Retrofit calls for conversation history. It has paged reads that start from a date in a given
 * direction, bulk deletion of chosen entries, and deletion of all entries, optionally limited to
 * one device. Default URLs are rebuilt from AppContainer.buildConfig on each call that omits them.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import de.meldalio.mvk.core.source.remote.model.request.history.HistoryDeleteRequestDTO
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface HistoryApi {

    /**
     * The url default precedes the required parameters, so callers must pass fromDate, direction
     * and limit by name. A list of serial numbers repeats the deviceSerialNumber query once per
     * entry, and null omits it.
     */
    @GET
    fun getHistory(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/history/app/api/v2/conversations",
        @Query("fromDate") fromDate: String,
        @Query("direction") direction: String,
        @Query("limit") limit: Int,
        @Query("suppressErrorConversations") suppressErrorConversations: Boolean = true,
        @Query("deviceSerialNumber") deviceSerialNumber: List<String>? = null,
    ): Single<ResponseBody>

    /**
     * Completes on success. The body follows the defaulted url, so it must be named to use that
     * default.
     */
    @POST
    fun deleteEntries(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/cvi/user/api/v1/history/bulkDelete",
        @Body body: HistoryDeleteRequestDTO,
    ): Completable

    /**
     * A null deviceSerialNumber sends the DELETE with no query filter.
     */
    @DELETE
    fun deleteAllEntries(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/history/app/api/v2/conversations",
        @Query("deviceSerialNumber") deviceSerialNumber: String? = null,
    ): Completable
}

/*
 * Retrofit interface that fetches one smart card by id as a raw body for the caller to parse.
 */
package com.welvotra.sdks.smartvoicekitcore.api.smartcards

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

internal interface SmartcardsApi {
    @GET("cvi/user/api/v1/card/{id}")
    fun getSmartcardById(@Path("id") id: String): Single<ResponseBody>
}

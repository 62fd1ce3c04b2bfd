/*
 * Retrofit interface that fetches one action card by id as a raw response body, addressed under a
 * default base URL built from build configuration.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface ActionCardsApi {

    /**
     * Because fullUrl is marked encoded, its slashes stay literal in the path, while id is
     * percent-encoded as a single segment.
     */
    @GET("{fullUrl}/{id}")
    fun getActionCardById(
        @Path(value = "fullUrl", encoded = true)
        fullUrl: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/cvi/user/api/v1/card",
        @Path(value = "id")
        id: String,
    ): Single<ResponseBody>
}

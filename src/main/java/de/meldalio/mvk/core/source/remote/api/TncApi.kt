/*
 * Retrofit calls for terms and conditions: reading the user's agreements, saving a list of
 * agreements, and deleting the user profile. Each uses a default URL built from build
 * configuration, and the write calls complete with no payload.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import de.meldalio.mvk.core.source.remote.model.request.tnc.SaveAgreementsListDTO
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsResponseDTO
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface TncApi {

    @GET
    fun getAgreements(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/user/api/v1/tnc/agreement",
    ): Single<GetAgreementsResponseDTO>

    /**
     * The body follows the defaulted url, so saveAgreements must be passed by name to use that
     * default.
     */
    @POST
    fun setAgreement(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/user/api/v1/tnc/agreement",
        @Body saveAgreements: SaveAgreementsListDTO,
    ): Completable


    /**
     * DELETE on the user API root with no body or query. It completes once the server answers
     * successfully.
     */
    @DELETE
    fun deleteUserProfile(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/user/api/v1",
    ): Completable
}

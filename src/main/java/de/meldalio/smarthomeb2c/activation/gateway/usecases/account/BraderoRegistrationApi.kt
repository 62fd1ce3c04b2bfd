/*
 * Retrofit interface that POSTs a form-encoded activation code to the eup path for eupId, with
 * mode=app fixed in the query, and emits the parsed profile once.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface BraderoRegistrationApi {
    @FormUrlEncoded
    @POST("/services/eup/{eupId}?mode=app")
    fun getUserProfileById(
            @Path("eupId") eupId: String,
            @Field("activationCode") activationCode: String): Single<ExternalUserProfile>
}

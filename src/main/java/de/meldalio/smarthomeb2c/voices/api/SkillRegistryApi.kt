/*
 * Declares the skill registry's HTTP calls and builds their Retrofit client. create joins the
 * tenant's base URL with the registry path and reuses the OkHttpClient from
 * SkillApiServiceProvider. Gson writes the request bodies, and the RxJava 2 adapter makes each
 * call a Completable. Nothing is sent until that Completable is subscribed, and a non-2xx answer
 * ends it with an error.
 */
package de.meldalio.smarthomeb2c.voices.api

import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import setup.TenantRepository

/**
 * The smart-home skill's calls of the tenant's skill registry (cvi/skillregistry/api/v1/, the
 * registry that CheckSmartHomeSkillUsecase reads): every call carries the voice token as
 * "Bearer <svkToken>" and the tenant's app key.
 */
internal interface SkillRegistryApi {
    @PUT("skill/smarthome/token")
    fun setToken(
        @Header("Authorization") token: String,
        @Header("apikey") apiKey: String,
        @Body body: SkillTokenDTO
    ): Completable

    @DELETE("skill/smarthome/token")
    fun deleteToken(
        @Header("Authorization") token: String,
        @Header("apikey") apiKey: String
    ): Completable

    @POST("skill/smarthome/devices/sync")
    fun syncDevices(
        @Header("Authorization") token: String,
        @Header("apikey") apiKey: String
    ): Completable

    /**
     * Gson uses the property names as JSON keys. expiresAt is the expiry in epoch milliseconds,
     * and by Gson's defaults null fields are left out.
     */
    data class SkillTokenDTO(val accessToken: String, val refreshToken: String?, val expiresAt: Long?)

    companion object {
        /**
         * getBaseUrl is joined without a separator, so it must end with a slash for the paths
         * above to land under the registry.
         */
        fun create(skillApiServiceProvider: SkillApiServiceProvider, tenant: TenantRepository): SkillRegistryApi =
            Retrofit.Builder()
                .baseUrl(tenant.getBaseUrl() + "cvi/skillregistry/api/v1/")
                .client(skillApiServiceProvider.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SkillRegistryApi::class.java)
    }
}

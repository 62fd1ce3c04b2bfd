package de.meldalio.smarthomeb2c.voices.api

import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.Header
import setup.TenantRepository

/**
 * Removes the smart-home token from the user's smart-home skill. The voice token is sent as "Bearer <token>" next to the tenant's app key.
 */
class DeleteSkillTokenUsecase(
    skillApiServiceProvider: SkillApiServiceProvider,
    private val tenant: TenantRepository
) {

    private val api = Retrofit.Builder()
        .baseUrl(tenant.getBaseUrl() + "/cvi/skillregistry/api/v1/")
        .client(skillApiServiceProvider.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(Api::class.java)

    operator fun invoke(voiceToken: String): Completable =
        api.deleteToken("Bearer $voiceToken", tenant.getAppKey())

    private interface Api {
        @DELETE("skill/smarthome/token")
        fun deleteToken(
            @Header("Authorization") token: String,
            @Header("apikey") apiKey: String
        ): Completable
    }
}

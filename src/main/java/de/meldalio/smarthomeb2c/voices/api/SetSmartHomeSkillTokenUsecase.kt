package de.meldalio.smarthomeb2c.voices.api

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token
import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import setup.TenantRepository

/**
 * Hands the smart-home back-end token to the user's smart-home skill, so that the voice assistant
 * can control the home. The voice token is sent as "Bearer <token>" next to the tenant's app key.
 */
class SetSmartHomeSkillTokenUsecase(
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

    operator fun invoke(voiceToken: String, smartHomeToken: OAuth2Token): Completable =
        api.setToken(
            "Bearer $voiceToken",
            tenant.getAppKey(),
            TokenDTO(smartHomeToken.accessToken, smartHomeToken.refreshToken, smartHomeToken.expiresAt?.time)
        )

    private interface Api {
        @PUT("skill/smarthome/token")
        fun setToken(
            @Header("Authorization") token: String,
            @Header("apikey") apiKey: String,
            @Body body: TokenDTO
        ): Completable
    }

    private data class TokenDTO(
        val accessToken: String?,
        val refreshToken: String?,
        val expiresAt: Long?
    )
}

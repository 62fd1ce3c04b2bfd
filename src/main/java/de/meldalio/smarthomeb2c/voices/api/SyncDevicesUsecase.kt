package de.meldalio.smarthomeb2c.voices.api

import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import retrofit2.http.Header
import setup.TenantRepository

/**
 * Asks the smart-home skill to sync the user's devices. The voice token is sent as "Bearer <token>" next to the tenant's app key.
 */
class SyncDevicesUsecase(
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
        api.syncDevices("Bearer $voiceToken", tenant.getAppKey())

    private interface Api {
        @POST("skill/smarthome/devices/sync")
        fun syncDevices(
            @Header("Authorization") token: String,
            @Header("apikey") apiKey: String
        ): Completable
    }
}

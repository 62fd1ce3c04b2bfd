/*
 * Checks whether the user has a skill whose name equals a given id, by asking the tenant's skill
 * registry once per invocation. The Retrofit client is built when the use case is constructed.
 * Each call sends the bearer token and the tenant's app key, then reduces the returned skill list
 * to a single boolean.
 */
package de.meldalio.smarthomeb2c.voices.api

import io.reactivex.Single
import setup.TenantRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header

class CheckSmartHomeSkillUsecase(
    skillApiServiceProvider: SkillApiServiceProvider,
    private val svkTenant: TenantRepository
) {

    /**
     * The base URL is read from the tenant once, here, so changing it later does not affect this
     * instance.
     */
    private val api = Retrofit.Builder()
        .baseUrl(svkTenant.getBaseUrl() + "cvi/skillregistry/api/v1/")
        .client(skillApiServiceProvider.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(GetSkillsApi::class.java)

    operator fun invoke(svkToken: String, smartHomeSkillId: String): Single<Boolean> =
        api.getSkills("Bearer $svkToken", svkTenant.getAppKey()).flatMap {
            // A failed request surfaces as an error of the returned Single; only successful
            // responses reach this mapping.
            Single.just(it.hasSmartHomeSkill(smartHomeSkillId))
        }

    private interface GetSkillsApi {
        @GET("skill/user")
        fun getSkills(
            @Header("Authorization") token: String,
            @Header("apikey") apiKey: String
        ): Single<SkillsDTO>
    }

    private data class SkillsDTO(
        private val skills: List<SkillDTO>
    ) {
        /**
         * An empty skill list yields false.
         */
        fun hasSmartHomeSkill(smartHomeSkillId: String) =
            skills.any { it.isSmartHome(smartHomeSkillId) }
    }

    private data class SkillDTO(
        val name: String,
        private val loginStatus: String
    ) {
        /**
         * The match is an exact, case-sensitive comparison of the name only.
         */
        fun isSmartHome(smartHomeSkillId: String) =
            name == smartHomeSkillId
    }
}

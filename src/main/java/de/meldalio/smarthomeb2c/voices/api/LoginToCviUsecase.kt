/*
 * Exchanges an access token for a TokenDTO by posting it, wrapped in a UserLoginRequestDTO, to the
 * tenant's login endpoint. The endpoint is called with the tenant's app key as a header. The
 * Retrofit client and the app key are both fixed when the use case is constructed.
 */
package de.meldalio.smarthomeb2c.voices.api

import com.welvotra.sdks.smartvoicekitcommons.data.dto.login.TokenDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.login.UserLoginRequestDTO
import io.reactivex.Maybe
import setup.TenantRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class LoginToCviUsecase(
    skillApiServiceProvider: SkillApiServiceProvider,
    svkTenant: TenantRepository
) {

    private val api = Retrofit.Builder()
        .baseUrl(svkTenant.getBaseUrl() + "user/api/v1/")
        .client(skillApiServiceProvider.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(LoginToCviApi::class.java)

    /**
     * Captured once, so every login from this instance sends the same key.
     */
    private val apiKey = svkTenant.getAppKey()

    operator fun invoke(tbsAccessToken: String): Maybe<TokenDTO> {
        val userLoginRequest = UserLoginRequestDTO(tbsAccessToken)
        return api.login(userLoginRequest, apiKey)
    }

    private interface LoginToCviApi {
        /**
         * The relative path resolves against the "user/api/v1/" base URL, so the request goes to
         * ".../user/api/v1/login".
         */
        @POST("login")
        fun login(
            @Body userLoginRequest: UserLoginRequestDTO,
            @Header("apikey") apiKey: String
        ): Maybe<TokenDTO>
    }
}

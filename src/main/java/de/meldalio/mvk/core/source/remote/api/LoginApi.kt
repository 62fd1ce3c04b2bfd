/*
 * Retrofit calls for sign-in: reading and updating auto-login types, getting the platform login
 * URL, fetching a DCP token, exchanging an auth code, refreshing the platform token, logging in
 * with an IDM token and logging out. Default URLs are built from build configuration each time a
 * call omits them. getPlatformAuthUrl and logout return the full Response, so callers can read the
 * status and headers as well as the body.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import de.meldalio.mvk.core.source.remote.model.request.authentication.LoginIDMRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.authentication.LoginRefreshRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.authentication.LogoutRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.authentication.PlatformAuthCodeExchangeRequest
import de.meldalio.mvk.core.source.remote.model.response.authentication.DcpTokenDTO
import de.meldalio.mvk.core.source.remote.model.response.authentication.PlatformAuthCodeExchangeResponse
import de.meldalio.mvk.core.source.remote.model.response.authentication.TokenDTO
import de.meldalio.mvk.core.source.remote.model.response.skills.SkillsGetAutoLogin
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface LoginApi {
    @GET
    fun getAutoLoginTypes(@Url url: String): Single<SkillsGetAutoLogin>

    /**
     * PUT with no body, so the URL alone carries the update.
     */
    @PUT
    fun updateAutoLoginType(@Url url: String): Single<ResponseBody>

    /**
     * url has a default but comes before required parameters, so callers must name clientId, scope
     * and display to skip it. A null clientId omits that query.
     */
    @GET
    fun getPlatformAuthUrl(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/user/api/v2/login",
        @Query("clientId") clientId: String?,
        @Query("scope") scope: String,
        @Query("display") display: String,
    ): Single<Response<ResponseBody>>

    /**
     * No default URL, so the caller supplies the token address.
     */
    @GET
    fun getDcpToken(
        @Url url: String,
    ): Single<DcpTokenDTO>

    /**
     * The body comes first here, so a caller that relies on the default url can pass the body
     * positionally.
     */
    @POST
    fun exchangeAuthCode(
        @Body body: PlatformAuthCodeExchangeRequest,
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/user/api/v2/exchange-auth-code",
    ): Single<PlatformAuthCodeExchangeResponse>

    @POST
    fun refreshPlatformToken(
        @Body body: LoginRefreshRequestDTO,
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/user/api/v2/refresh-platform-token",
    ): Single<TokenDTO>

    @POST
    fun loginWithIDM(
        @Body body: LoginIDMRequestDTO,
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/user/api/v2/login-idm-token",
    ): Single<TokenDTO>

    /**
     * Returns Response rather than a parsed DTO, so a non-2xx reply still emits and the caller
     * must check the status.
     */
    @POST
    fun logout(
        @Body body: LogoutRequestDTO,
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/user/api/v2/logout",
    ): Single<Response<ResponseBody>>
}

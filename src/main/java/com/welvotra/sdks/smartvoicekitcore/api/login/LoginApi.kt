/*
 * Retrofit interface that posts a user login request and decodes the response into a token DTO,
 * delivered as an RxJava Single.
 */
package com.welvotra.sdks.smartvoicekitcore.api.login

import com.welvotra.sdks.smartvoicekitcommons.data.dto.login.TokenDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.login.UserLoginRequestDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LoginApi {

    @POST("user/api/v1/login")
    fun login(@Body body: UserLoginRequestDTO): Single<TokenDTO>
}

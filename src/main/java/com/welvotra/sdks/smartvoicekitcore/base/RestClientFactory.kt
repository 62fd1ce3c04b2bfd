package com.welvotra.sdks.smartvoicekitcore.base

import app.di4.createOkHttpClient
import app.di4.createRetrofitWrapper
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import retrofit2.Retrofit

/**
 * Builds the Retrofit the kit's REST clients create their APIs from: the voice back-end's HTTP
 * client (auth header, token refresh, user agent, touchpoint and client metadata headers, error and
 * JSON response handling, as app.di4's voice network module sets it up), Gson bodies and RxJava 2
 * calls, on the given base URL. A new client is built on each call.
 */
internal object RestClientFactory {

    fun createRetrofit(baseUrl: String): Retrofit =
        createRetrofitWrapper(createOkHttpClient(SdkConfig.application!!), baseUrl).retrofit
}

/*
 * Builds the network clients the voice kit uses: a websocket-backed VoiceService for voice traffic
 * and a Retrofit instance for REST calls. createVoiceService adds a fixed path to the base URL and
 * builds an OkHttp client whose token authenticator receives the ActionItem. It wraps that client
 * in a websocket aimed at the URL, then binds VoiceService through a factory configured with the
 * connection lifecycle. createRetrofit builds its own OkHttp client with extra REST interceptors.
 * Both clients read the context, token refresh client and device settings from
 * SdkConfig.AnalyticsTracker.
 */
package com.welvotra.sdks.smartvoicekitcore.base

import auth.TokenAuthenticator
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import websocket.ConnectionLifecycle
import websocket.WebSocketServiceFactory
import setup.ContextInitializer
import lifecycle.ActionItem
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import interceptor.AutomationViewModel
import interceptor.ContextInterceptor
import interceptor.RequestHeaderInterceptor
import interceptor.ResponseInterceptor
import interceptor.RestAuthInterceptor
import interceptor.RestRequestInterceptor
import voice.VoiceService
import java.util.concurrent.TimeUnit

open class BaseClient {
    companion object {



        private fun addTrailingSlash(url: String): String {
            return if (url.last() != '/') "$url/" else url
        }

        /**
         * OkHttp runs application interceptors in the order they are added: context (when
         * enabled), request header, AutomationViewModel, device model (when present), then
         * logging. Logging comes last and is set to NONE, so it records nothing.
         */
        @Suppress("LongMethod", "ComplexMethod")
        private fun createHttpClient(lifecycle: ActionItem): OkHttpClient{
            val httpClientBuilder = OkHttpClient.Builder()
            httpClientBuilder.connectTimeout(
                30L,
                TimeUnit.SECONDS)
                .readTimeout(
                    30L,
                    TimeUnit.SECONDS)
                .writeTimeout(
                    30L,
                    TimeUnit.SECONDS)
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            val analyticsTracker = SdkConfig.AnalyticsTracker
            // ContextInterceptor is added only when ContextInitializer reports the tracker's
            // context as enabled.
            if (ContextInitializer(analyticsTracker.getContext()).isEnabled()) {
                httpClientBuilder.addInterceptor(
                    ContextInterceptor(
                        analyticsTracker.getContext()
                    )
                )
            }
            httpClientBuilder.addInterceptor(RequestHeaderInterceptor())
            httpClientBuilder.addInterceptor(AutomationViewModel())
            // This authenticator gets the ActionItem, unlike the one in createRetrofit; OkHttp
            // consults it when a response asks for authentication.
            httpClientBuilder.authenticator(TokenAuthenticator(analyticsTracker.getAuthTokenRefreshClient(), lifecycle))
            val deviceModel = analyticsTracker.getDeviceSettings().getDeviceModel()
            // A null device model skips this interceptor entirely.
            deviceModel?.let {
                httpClientBuilder.addInterceptor(ActionViewModel(it))
            }
            httpClientBuilder.addInterceptor(loggingInterceptor)
            return httpClientBuilder.build()

        }

        /**
         * The first lambda builds the request for the given url; the second supplies
         * closing.CloseReason.DEFAULT.
         */
        private fun createWebSocket(okHttpClient: OkHttpClient, url: String): OkHttpWebSocket {
            return OkHttpWebSocket(
                okHttpClient,
                OkHttpWebSocket.f_2(
                    { Request.Builder().url(url).build() },
                    { closing.CloseReason.DEFAULT }
                )
            )
        }

        private fun createScarlet(
            webSocket: OkHttpWebSocket,
            scarletConfig: WebSocketServiceFactory.Configuration
        ): WebSocketServiceFactory {
            return WebSocketServiceFactory(
                webSocket,
                scarletConfig
            )
        }

        /**
         * Uses one message adapter factory and one stream adapter factory, with debug switched
         * off.
         */
        @Suppress("UnsafeOptInUsageError")
        private fun createScarletConfiguration(
            lifecycle: ConnectionLifecycle
        ) =
            WebSocketServiceFactory.Configuration(
                lifecycle = lifecycle,
                messageAdapterFactories = listOf(message.MessageAdapterFactory()),
                streamAdapterFactories = listOf(stream.DefaultStreamAdapter.Factory()),
                debug = false
            )
        /**
         * Each call builds a fresh OkHttpClient that is not shared with the voice client. This
         * client adds the RestHeader, RestRequest, RestAuth and Response interceptors, and its
         * authenticator gets no ActionItem. No trailing slash is added here, and Retrofit rejects
         * a base URL whose path does not end in '/'.
         */
        @Suppress("LongMethod", "ComplexMethod")
        fun createRetrofit(baseUrl: String): Retrofit {
            val httpClientBuilder = OkHttpClient.Builder()
            httpClientBuilder
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)


            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            val analyticsTracker = SdkConfig.AnalyticsTracker
            if (ContextInitializer(analyticsTracker.getContext()).isEnabled()) {
                httpClientBuilder.addInterceptor(
                    ContextInterceptor(
                        analyticsTracker.getContext()
                    )
                )
            }
            httpClientBuilder.addInterceptor(RequestHeaderInterceptor())
            httpClientBuilder.addInterceptor(AutomationViewModel())
            httpClientBuilder.addInterceptor(interceptor.RestHeaderInterceptor())
            httpClientBuilder.addInterceptor(RestRequestInterceptor())
            val authTokenRefreshClient = analyticsTracker.getAuthTokenRefreshClient()
            // The refresh client is read once per call and handed to the authenticator.
            httpClientBuilder.authenticator(TokenAuthenticator(authTokenRefreshClient))
            httpClientBuilder.addInterceptor(RestAuthInterceptor())
            val deviceModel = analyticsTracker.getDeviceSettings().getDeviceModel()
            deviceModel?.let {
                httpClientBuilder.addInterceptor(ActionViewModel(it))
            }
            httpClientBuilder.addInterceptor(ResponseInterceptor())
            httpClientBuilder.addInterceptor(loggingInterceptor)
            val httpClient = httpClientBuilder.build()

            // Gson converts request and response bodies, and the RxJava2 adapter lets service
            // methods return Rx types.
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit
        }
        @JvmStatic
        fun createVoiceService(
            baseUrl: String,
            lifecycle: ConnectionLifecycle,
            lifecycleRegistry: ActionItem
        ): VoiceService {
            val actualUrl = addTrailingSlash(baseUrl) + "cvi/dm/api/v2/invoke/audio/json"
            // The voice client uses createHttpClient, not the REST client, so none of the
            // REST-only interceptors apply to it.
            val httpClient = createHttpClient(lifecycleRegistry)
            val webSocket = createWebSocket(httpClient, actualUrl)
            val scarletConfig = createScarletConfiguration(lifecycle)
            // The factory wraps the websocket with the lifecycle configuration and returns the
            // VoiceService implementation.
            return createScarlet(
                webSocket = webSocket,
                scarletConfig = scarletConfig
            ).create(VoiceService::class.java)
        }
    }
}

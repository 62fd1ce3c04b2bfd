/*
 * Builds a Koin module that wires the app's shared networking stack: one OkHttp client with fixed
 * timeouts and a chain of interceptors, one Retrofit instance on top of it, and a proxy for each
 * remote API interface. Koin matches each get() by type, so asking for an API pulls in the
 * RetrofitHolder, which pulls in the OkHttpClientHolder, which takes a Context from the graph.
 * Each single is built lazily on first use and then reused, so the declaration order below does
 * not matter.
 */
package app.di4

import android.content.Context
import com.squareup.moshi.Moshi
import de.meldalio.mvk.core.MagentaVoiceKitCore
import de.meldalio.mvk.core.source.remote.api.ActionCardsApi
import de.meldalio.mvk.core.source.remote.api.AudioConversationApi
import de.meldalio.mvk.core.source.remote.api.DevicesApi
import de.meldalio.mvk.core.source.remote.api.FeedbackApi
import de.meldalio.mvk.core.source.remote.api.HistoryApi
import de.meldalio.mvk.core.source.remote.api.LoginApi
import de.meldalio.mvk.core.source.remote.api.SkillsCatalogApi
import de.meldalio.mvk.core.source.remote.api.SpeechToTextDetailsApi
import de.meldalio.mvk.core.source.remote.api.TextConversationApi
import de.meldalio.mvk.core.source.remote.api.TextToSpeechApi
import de.meldalio.mvk.core.source.remote.api.TncApi
import app.network3.AuthHeaderInterceptor
import app.network3.ClientMetadataInterceptor
import app.network3.JsonResponseInterceptor
import app.network3.NetworkErrorInterceptor
import app.network3.NetworkHeadersInterceptor
import app.network3.TokenAuthenticator
import app.network3.TouchpointInterceptor
import app.network3.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val module: Module = module {
    single { createLoginApi(get()) }
    single { createFeedbackApi(get()) }
    single { createSpeechToTextDetailsApi(get()) }
    // Every API below comes from this one Retrofit instance, so they all share its base URL,
    // converter and call adapter.
    single { createRetrofitWrapper(get(), "http://www.google.com") }
    single { createOkHttpClient(get()) }
    single { createMoshiConverterFactory() }
    single { createMoshi() }
    single { createTextToSpeechApi(get()) }
    single { createTextConversationApi(get()) }
    single { createAudioConversationApi(get()) }
    single { createActionCardsApi(get()) }
    single { createSkillsCatalogApi(get()) }
    single { createTncApi(get()) }
    single { createHistoryApi(get()) }
    single { createDevicesApi(get()) }
}

fun createOkHttpClient(context: Context): OkHttpClientHolder {

    val loggingInterceptor = HttpLoggingInterceptor()
    // Level NONE makes this interceptor pass everything through without logging.
    loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

    // Added first, this lambda runs before every interceptor below; addHeader appends a
    // Content-Type value instead of replacing one already present.
    val okHttpClientBuilder = OkHttpClient.Builder().addInterceptor { chain ->
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json")

        val request = requestBuilder.build()
        chain.proceed(request)
    }

    // The builder is changed in place, so the returned value can be ignored; each timeout fails
    // the call after 30 seconds, and with redirects off a 3xx response reaches the caller
    // unchanged.
    okHttpClientBuilder
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(30L, TimeUnit.SECONDS)
        .followRedirects(false)

    // Application interceptors see the request in the order they are added and the response in
    // reverse, so JsonResponseInterceptor, added last, handles each response before
    // NetworkErrorInterceptor and the rest.
    with(okHttpClientBuilder) {
        addInterceptor(AuthHeaderInterceptor())
        addInterceptor(UserAgentInterceptor())
        addInterceptor(TouchpointInterceptor())
        addInterceptor(ClientMetadataInterceptor())
        // OkHttp calls the authenticator only when a response demands credentials, such as a 401,
        // and retries if it returns a new request.
        authenticator(TokenAuthenticator())
        addInterceptor(loggingInterceptor)

        // The optional header interceptor is added only when the voice kit has one. When it is
        // null, the chain simply skips it.
        MagentaVoiceKitCore.getNetworkHeadersInterceptor()?.also { networkInterceptor ->
            addInterceptor(NetworkHeadersInterceptor(networkInterceptor))
        }

        addInterceptor(NetworkErrorInterceptor())
        addInterceptor(JsonResponseInterceptor())
    }
    return OkHttpClientHolder(okHttpClientBuilder.build())
}

/**
 * Gson converts bodies, and RxJava2CallAdapterFactory.create() lets API methods return RxJava 2
 * types that run the call on the subscribing thread.
 */
fun createRetrofitWrapper(okHttpClientWrapper: OkHttpClientHolder, url: String) =
    RetrofitHolder(
        Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClientWrapper.client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    )

/**
 * Retrofit.create returns a proxy built from the interface's annotations; no request is sent until
 * one of its methods is called.
 */
fun createLoginApi(retrofitWrapper: RetrofitHolder): LoginApi =
    retrofitWrapper.retrofit.create(LoginApi::class.java)

fun createFeedbackApi(retrofitWrapper: RetrofitHolder): FeedbackApi =
    retrofitWrapper.retrofit.create(FeedbackApi::class.java)

fun createSpeechToTextDetailsApi(retrofitWrapper: RetrofitHolder): SpeechToTextDetailsApi =
    retrofitWrapper.retrofit.create(SpeechToTextDetailsApi::class.java)

/**
 * Moshi.Builder().build() has only Moshi's built-in adapters.
 */
fun createMoshi(): Moshi = Moshi.Builder().build()
fun createMoshiConverterFactory(): MoshiConverterFactory = MoshiConverterFactory.create()

fun createTextToSpeechApi(retrofitWrapper: RetrofitHolder): TextToSpeechApi =
    retrofitWrapper.retrofit.create(TextToSpeechApi::class.java)

fun createTextConversationApi(retrofitWrapper: RetrofitHolder): TextConversationApi =
    retrofitWrapper.retrofit.create(TextConversationApi::class.java)

fun createAudioConversationApi(retrofitWrapper: RetrofitHolder): AudioConversationApi =
    retrofitWrapper.retrofit.create(AudioConversationApi::class.java)

fun createActionCardsApi(retrofitWrapper: RetrofitHolder): ActionCardsApi =
    retrofitWrapper.retrofit.create(ActionCardsApi::class.java)

fun createSkillsCatalogApi(retrofitWrapper: RetrofitHolder): SkillsCatalogApi =
    retrofitWrapper.retrofit.create(SkillsCatalogApi::class.java)

fun createTncApi(retrofitWrapper: RetrofitHolder): TncApi =
    retrofitWrapper.retrofit.create(TncApi::class.java)

fun createHistoryApi(retrofitWrapper: RetrofitHolder): HistoryApi =
    retrofitWrapper.retrofit.create(HistoryApi::class.java)

/**
 * Like the other factories, Koin calls this once and gives the same proxy to every consumer.
 */
fun createDevicesApi(retrofitWrapper: RetrofitHolder): DevicesApi =
    retrofitWrapper.retrofit.create(DevicesApi::class.java)

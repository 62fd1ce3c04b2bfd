/*
 * Builds a SocketService through Scarlet. create appends a fixed path to the base URL, builds an
 * OkHttp client, and wraps the client in an OkHttpWebSocket for that URL. It then sets up protobuf
 * message adapters and RxJava2 stream adapters and lets Scarlet generate the service. The given
 * Lifecycle decides when Scarlet opens and closes the socket. Only create is public, and each call
 * builds a new client and socket.
 */
package app.socket

import app.network3.AuthHeaderInterceptor
import app.network3.TokenAuthenticator
import app.network3.UserAgentInterceptor
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.Scarlet.Configuration
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.protobuf.ProtobufMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

open class SocketClient {
    companion object Factory {
        /**
         * The base URL must not be empty, because last() throws on an empty string. "host" becomes
         * "host/", so the appended path joins with exactly one slash.
         */
        private fun ensureTrailingSlash(baseUrl: String): String {
            return if (baseUrl.last() != '/') "$baseUrl/" else baseUrl
        }

        private fun createHttpClient(lifecycleRegistry: LifecycleRegistry): OkHttpClient {
            val httpClientBuilder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)

            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }

            // Interceptors run in the order they were added, so logging sees the user agent and
            // auth headers already set, but with level NONE it logs nothing. OkHttp calls the
            // authenticator when a response is a 401.
            httpClientBuilder.addInterceptor(UserAgentInterceptor())
            httpClientBuilder.addInterceptor(AuthHeaderInterceptor())
            httpClientBuilder.authenticator(TokenAuthenticator())
            httpClientBuilder.addInterceptor(loggingInterceptor)

            return httpClientBuilder.build()
        }

        private fun createWebSocket(okHttpClient: OkHttpClient, url: String): OkHttpWebSocket {
            // Every connection is opened with a request for the same URL, and every close is
            // reported as graceful.
            return OkHttpWebSocket(
                okHttpClient,
                OkHttpWebSocket.SimpleRequestFactory(
                    { Request.Builder().url(url).build() },
                    { ShutdownReason.GRACEFUL }
                )
            )
        }

        private fun createScarlet(
            okHttpWebSocket: OkHttpWebSocket,
            configuration: Configuration
        ): Scarlet {
            return Scarlet(okHttpWebSocket, configuration)
        }

        private fun createConfiguration(lifecycle: Lifecycle): Configuration {
            // The protobuf adapter handles message conversion, and the RxJava2 factory lets
            // service methods return Flowable; debug logging is off.
            val adapterFactories = listOf(ProtobufMessageAdapter.Factory())
            val streamAdapterFactories = listOf(RxJava2StreamAdapterFactory())
            return Configuration(
                lifecycle = lifecycle,
                streamAdapterFactories = streamAdapterFactories,
                messageAdapterFactories = adapterFactories,
                debug = false
            )
        }

        @JvmStatic
        fun create(
            baseUrl: String,
            lifecycle: Lifecycle,
            lifecycleRegistry: LifecycleRegistry
        ): SocketService {
            val builtBaseUrl = ensureTrailingSlash(baseUrl) + "cvi/dm/api/v2/invoke"
            val httpClient = createHttpClient(lifecycleRegistry)
            val okHttpWebSocket = createWebSocket(httpClient, builtBaseUrl)
            val configuration = createConfiguration(lifecycle)
            val scarlet = createScarlet(okHttpWebSocket, configuration)
            return scarlet.create(SocketService::class.java)
        }
    }
}

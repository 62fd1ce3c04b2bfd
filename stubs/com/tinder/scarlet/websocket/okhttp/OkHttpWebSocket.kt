/* Part of the Scarlet 0.2 stand-in (see ../../Scarlet.kt): opens the socket through OkHttp. */
package com.tinder.scarlet.websocket.okhttp

import com.tinder.scarlet.websocket.ShutdownReason
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OkHttpWebSocket(
    private val okHttpClient: OkHttpClient,
    private val requestFactory: RequestFactory
) {
    /** Makes the request that opens the socket and the reason given when it is closed. */
    interface RequestFactory {
        fun createOpenRequest(): Request
        fun createShutdownReason(): ShutdownReason
    }

    class SimpleRequestFactory(
        private val createOpenRequestCallable: () -> Request,
        private val createShutdownReasonCallable: () -> ShutdownReason
    ) : RequestFactory {
        override fun createOpenRequest(): Request = createOpenRequestCallable()
        override fun createShutdownReason(): ShutdownReason = createShutdownReasonCallable()
    }

    fun open(listener: WebSocketListener): WebSocket =
        okHttpClient.newWebSocket(requestFactory.createOpenRequest(), listener)

    fun shutdownReason(): ShutdownReason = requestFactory.createShutdownReason()
}

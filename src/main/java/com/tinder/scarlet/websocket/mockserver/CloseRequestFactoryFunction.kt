/*
 * Ignores the channel; each call passes the wrapped webSocket to MockWebServerWebSocket.f and
 * returns b() of that result, with nothing cached.
 */
package com.tinder.scarlet.websocket.mockserver

import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import ke.a_2

private class CloseRequestFactoryFunction(
    private val webSocket: MockWebServerWebSocket
) : (a_2) -> OkHttpWebSocket.a_2 {
    override fun invoke(channel: a_2): OkHttpWebSocket.a_2 {
        return MockWebServerWebSocket.f(webSocket).b()
    }
}

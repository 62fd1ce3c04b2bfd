/*
 * Ignores the channel and builds a new OkHttp Request to a fixed local URL on every call, then
 * wraps it in OkHttpWebSocket.c_2.
 */
package com.tinder.scarlet.websocket.mockserver

import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import ke.a_2
import okhttp3.Request

private object OpenRequestFunction : (a_2) -> OkHttpWebSocket.c_2 {
    override fun invoke(channel: a_2): OkHttpWebSocket.c_2 {
        val request = Request.Builder()
            .url("http://localhost.com")
            .build()
        return OkHttpWebSocket.c_2(request)
    }
}

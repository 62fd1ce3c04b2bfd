/* Part of the Scarlet 0.2 stand-in (see ../Scarlet.kt): what happened on the socket. */
package com.tinder.scarlet.websocket

import com.tinder.scarlet.Message

sealed class WebSocketEvent {
    class OnConnectionOpened<out WEB_SOCKET : Any>(val webSocket: WEB_SOCKET) : WebSocketEvent()
    class OnMessageReceived(val message: Message) : WebSocketEvent()
    class OnConnectionClosing(val shutdownReason: ShutdownReason) : WebSocketEvent()
    class OnConnectionClosed(val shutdownReason: ShutdownReason) : WebSocketEvent()
    class OnConnectionFailed(val throwable: Throwable) : WebSocketEvent()
}

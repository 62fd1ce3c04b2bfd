/* Part of the Scarlet stand-in (see Scarlet.kt): the socket events under Scarlet 0.1's name, WebSocket.Event. */
package com.tinder.scarlet

import com.tinder.scarlet.websocket.ShutdownReason

interface WebSocket {
    sealed class Event {
        class OnConnectionOpened<out WEB_SOCKET : Any>(val webSocket: WEB_SOCKET) : Event()
        class OnMessageReceived(val message: Message) : Event()
        class OnConnectionClosing(val shutdownReason: ShutdownReason) : Event()
        class OnConnectionClosed(val shutdownReason: ShutdownReason) : Event()
        class OnConnectionFailed(val throwable: Throwable) : Event()
    }
}

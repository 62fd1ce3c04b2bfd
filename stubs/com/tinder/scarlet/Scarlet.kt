/*
 * Stand-in for the Scarlet 0.2 WebSocket client (com.tinder.scarlet), which no registry serves
 * (only 0.1.x is): the classes and members this app calls, written over OkHttp's WebSocket.
 * Scarlet turns an interface whose methods carry @Send and @Receive into a client: @Send methods
 * send a String or a ByteArray over the open socket, @Receive methods return a Flowable of the
 * text frames (String), binary frames (ByteArray), socket events (WebSocketEvent) or connection
 * state changes (StateTransition). The Lifecycle decides when the socket is open: it connects
 * while the lifecycle is Started, closes when it is Stopped and stays closed once it is Completed.
 */
package com.tinder.scarlet

import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

class Scarlet(
    private val webSocket: OkHttpWebSocket,
    private val configuration: Configuration
) {

    class Configuration(
        val lifecycle: Lifecycle,
        val streamAdapterFactories: List<Any> = emptyList(),
        val messageAdapterFactories: List<Any> = emptyList(),
        val debug: Boolean = false
    )

    /** Builds the client of [service]; its socket follows the configured lifecycle from now on. */
    fun <T> create(service: Class<T>): T {
        val connection = Connection(webSocket)
        Flowable.fromPublisher(configuration.lifecycle).subscribe(connection::onLifecycleState)
        val proxy = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { self, method, args ->
            when {
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> self === args?.get(0)
                    "hashCode" -> System.identityHashCode(self)
                    else -> service.name + "@Scarlet"
                }
                method.isAnnotationPresent(Send::class.java) -> {
                    val sent = connection.send(args!![0])
                    if (method.returnType == java.lang.Boolean.TYPE) sent else Unit
                }
                method.isAnnotationPresent(Receive::class.java) ->
                    connection.stream((method.genericReturnType as ParameterizedType).actualTypeArguments[0])
                else -> throw IllegalArgumentException("$method has neither @Send nor @Receive")
            }
        }
        return service.cast(proxy)
    }

    private class Connection(private val webSocket: OkHttpWebSocket) {
        private val events = PublishProcessor.create<WebSocketEvent>().toSerialized()
        private val transitions = PublishProcessor.create<StateTransition>().toSerialized()
        private var socket: okhttp3.WebSocket? = null
        private var state = StateTransition.State.DISCONNECTED
        private var completed = false

        @Synchronized
        fun onLifecycleState(lifecycleState: LifecycleState) {
            if (completed) return
            when (lifecycleState) {
                LifecycleState.Started -> if (socket == null) {
                    moveTo(StateTransition.State.CONNECTING, lifecycleState)
                    socket = webSocket.open(Listener())
                }
                LifecycleState.Stopped -> close(lifecycleState)
                LifecycleState.Completed -> {
                    close(lifecycleState)
                    completed = true
                    moveTo(StateTransition.State.DESTROYED, lifecycleState)
                }
            }
        }

        private fun close(event: Any) {
            val open = socket ?: return
            moveTo(StateTransition.State.DISCONNECTING, event)
            val reason = webSocket.shutdownReason()
            open.close(reason.code, reason.reason)
        }

        @Synchronized
        fun send(message: Any): Boolean {
            val open = socket
            if (open == null || state != StateTransition.State.CONNECTED) return false
            return when (message) {
                is String -> open.send(message)
                is ByteArray -> open.send(message.toByteString())
                is ByteString -> open.send(message)
                else -> throw IllegalArgumentException("Cannot send ${message.javaClass.name}")
            }
        }

        fun stream(type: java.lang.reflect.Type): Flowable<*> = when (type) {
            WebSocketEvent::class.java -> events
            StateTransition::class.java -> transitions
            String::class.java -> events.ofType(WebSocketEvent.OnMessageReceived::class.java)
                .filter { it.message is Message.Text }.map { (it.message as Message.Text).value }
            ByteArray::class.java -> events.ofType(WebSocketEvent.OnMessageReceived::class.java)
                .filter { it.message is Message.Bytes }.map { (it.message as Message.Bytes).value }
            else -> throw IllegalArgumentException("Cannot receive $type")
        }

        private fun moveTo(toState: StateTransition.State, event: Any) {
            val fromState = state
            state = toState
            transitions.onNext(StateTransition(fromState, event, toState))
        }

        private inner class Listener : WebSocketListener() {
            override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
                synchronized(this@Connection) { moveTo(StateTransition.State.CONNECTED, response) }
                events.onNext(WebSocketEvent.OnConnectionOpened(webSocket))
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                events.onNext(WebSocketEvent.OnMessageReceived(Message.Text(text)))
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
                events.onNext(WebSocketEvent.OnMessageReceived(Message.Bytes(bytes.toByteArray())))
            }

            override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                events.onNext(WebSocketEvent.OnConnectionClosing(ShutdownReason(code, reason)))
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                val shutdownReason = ShutdownReason(code, reason)
                ended(webSocket, shutdownReason)
                events.onNext(WebSocketEvent.OnConnectionClosed(shutdownReason))
            }

            override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                ended(webSocket, t)
                events.onNext(WebSocketEvent.OnConnectionFailed(t))
            }

            /**
             * After a close or failure, this stub opens no new socket until the lifecycle emits
             * Started again. Scarlet instead retries the connection with a backoff while its
             * lifecycle stays Started.
             */
            private fun ended(webSocket: okhttp3.WebSocket, event: Any) = synchronized(this@Connection) {
                if (socket === webSocket) {
                    socket = null
                    if (!completed) moveTo(StateTransition.State.DISCONNECTED, event)
                }
            }
        }
    }
}

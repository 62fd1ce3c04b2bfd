/*
 * Scarlet implements these methods. Each @Receive returns a Flowable of incoming text, bytes,
 * socket events or state transitions, and each @Send writes a text or byte message.
 */
package app.socket

import com.tinder.scarlet.StateTransition
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

interface SocketService {
    @Receive
    fun receiveMessages(): Flowable<String>

    @Receive
    fun receiveBytes(): Flowable<ByteArray>

    @Send
    fun send(message: String)

    @Send
    fun sendBytes(voiceByteString: ByteArray)

    @Receive
    fun receiveEvents(): Flowable<WebSocketEvent>

    @Receive
    fun receiveStateTransitions(): Flowable<StateTransition>
}

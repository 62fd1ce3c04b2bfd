package app.socket

import com.tinder.scarlet.StateTransition
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.f_2

/**
 * Receive methods return streams of incoming frames, events and state changes; Send methods queue
 * outgoing text or bytes.
 */
interface SocketService {
    @Receive
    fun receiveMessages(): f_2<String>

    @Receive
    fun receiveBytes(): f_2<ByteArray>

    @Send
    fun send(message: String)

    @Send
    fun sendBytes(voiceByteString: ByteArray)

    @Receive
    fun receiveEvents(): f_2<WebSocketEvent>

    @Receive
    fun receiveStateTransitions(): f_2<StateTransition>
}

/*
 * Wraps a Scarlet SocketService for speech-to-text websocket traffic. It exposes incoming bytes,
 * text messages, state transitions and websocket events as RxJava Flowables, and sends voice bytes
 * or text. Errors on the byte, text and event streams are reported to the voice event listener as
 * VoiceRecordingError and still propagate downstream. Instances are built through Factory.create,
 * which ties the socket to the given lifecycle.
 */
package app.skills

import app.device4.DeviceHelper
import app.resources.ids.AppContainer
import app.socket.SocketClient
import app.socket.SocketService
import app.state2.VoiceError
import com.google.gson.Gson
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.StateTransition
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.websocket.WebSocketEvent
import de.meldalio.mvk.core.source.remote.model.response.conversation.SpeechToTextWSResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Flowable

class MvkAudioRepository(
    private val speechToTextApi: SocketService
) : SocketClient() {

    companion object Factory {

        /**
         * Scarlet opens and closes the connection following the supplied lifecycle, so nothing
         * flows until that lifecycle is started.
         */
        @JvmStatic
        fun create(
            baseUrl: String,
            lifecycle: Lifecycle,
            lifecycleRegistry: LifecycleRegistry
        ): MvkAudioRepository {
            val socketService: SocketService =
                SocketClient.create(baseUrl, lifecycle, lifecycleRegistry)
            return MvkAudioRepository(socketService)
        }
    }

    private val tag = MvkAudioRepository::class.java.simpleName

    private val disposables = CompositeDisposable()

    fun observeBinary(): Flowable<ByteArray> {
        return speechToTextApi.receiveBytes()
            .map { it }
            .doOnError { AppContainer.voiceEventListener().onError(VoiceError.VoiceRecordingError()) }
    }

    fun observeText(): Flowable<String> {
        // Every message is passed on unchanged. The side step parses it as SpeechToTextWSResponse
        // and, when its status maps to a SpeechError, notifies the listener. Parse failures are
        // caught, so a malformed message does not end the stream.
        return speechToTextApi.receiveMessages().doOnNext { message ->
            kotlin.run {
                try {
                    val response = Gson().fromJson(message, SpeechToTextWSResponse::class.java)
                    val speechErrorType =
                        VoiceError.SpeechError.fromCode(response.result?.status)
                    speechErrorType?.let {
                        AppContainer.voiceEventListener().onError(speechErrorType)
                    }
                } catch (e: Exception) {
                    DeviceHelper.initialize()
                }
            }
        }.doOnError { AppContainer.voiceEventListener().onError(VoiceError.VoiceRecordingError()) }
    }

    /**
     * Unlike the other streams, state transitions have no error hook into the voice listener.
     */
    fun observeState(): Flowable<StateTransition> {

        return speechToTextApi.receiveStateTransitions()
    }


    fun observeWebSocket(): Flowable<WebSocketEvent> {
        return speechToTextApi.receiveEvents()
            .doOnError { AppContainer.voiceEventListener().onError(VoiceError.VoiceRecordingError()) }
    }

    /**
     * Both send methods return nothing, so callers cannot tell whether a frame was accepted.
     */
    fun sendVoice(voiceByteString: ByteArray) {
        speechToTextApi.sendBytes(voiceByteString)
    }

    fun sendText(message: String) {
        speechToTextApi.send(message)
    }

}

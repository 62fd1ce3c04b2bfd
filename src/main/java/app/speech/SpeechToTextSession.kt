package app.speech

import android.content.Context
import app.recording.lifecycle.EndActionRunner
import app.recording.lifecycle.RecordingCallback
import app.recording.lifecycle.RecordingLifecycle
import app.skills.SessionRegistry
import app.stream.WebSocketStatus
import app.stream.WebSocketStatusStore
import com.google.gson.Gson
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.websocket.WebSocketEvent
import de.meldalio.mvk.core.MagentaVoiceKitCore
import de.meldalio.mvk.core.source.local.model.enums.Connecting
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedByClient
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedError
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedSuccess
import de.meldalio.mvk.core.source.local.model.enums.EndOfSpeechDetected
import de.meldalio.mvk.core.source.local.model.enums.Idle
import de.meldalio.mvk.core.source.local.model.enums.Listening
import de.meldalio.mvk.core.source.local.model.enums.PartialResult
import de.meldalio.mvk.core.source.local.model.enums.WsConnectionState
import de.meldalio.mvk.core.source.local.repository.audio.AudioRecorderRepository
import de.meldalio.mvk.core.source.remote.MagentaVoiceKitApiService
import de.meldalio.mvk.core.source.remote.model.request.conversation.AudioBeginWsMessage
import de.meldalio.mvk.core.source.remote.model.request.conversation.AudioEndWsMessage
import de.meldalio.mvk.core.source.remote.model.request.conversation.ConnectWsMessage
import de.meldalio.mvk.core.source.remote.model.request.conversation.SpeechToTextMessageType
import de.meldalio.mvk.core.source.remote.model.response.conversation.SpeechToTextWSResponse
import de.meldalio.mvk.ui.utils.helpers.AudioFocusHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * One spoken request over the voice API's speech-to-text socket. start() fetches the audio format
 * and opens the socket; once it is open the connect and audio-begin messages go out and the
 * recorder's audio follows. endOfSpeech() ends the audio so the server answers with its result;
 * stop() ends the request without one. The states reach [stateStream].
 *
 * The socket is open only while [lifecycle] is started and a request is running. One session is
 * shared: create() makes it the first time, release() ends it.
 */
class SpeechToTextSession private constructor(
    private val context: Context,
    lifecycle: Lifecycle
) : KoinComponent {

    private val statusStore = WebSocketStatusStore()
    private val lifecycleRegistry = LifecycleRegistry()

    private val subscriptions = CompositeDisposable()

    /** The recorder used unless a caller sets its own. */
    private val defaultRecorder: AudioRecorderRepository by inject()
    private var recorder: AudioRecorderRepository? = null

    private var sessionListener: RecordingCallback? = null
    private var playbackListener: EndActionRunner? = null

    private var audioFormat: String = ""
    @Volatile
    private var listening = false

    private val states = PublishSubject.create<WsConnectionState>().toSerialized()

    /** Connecting, Listening, partial results, end of speech and the state the request ends in. */
    val stateStream: Observable<WsConnectionState>
        get() = states

    init {
        MagentaVoiceKitApiService.initAudioRepository(
            lifecycle.combineWith(RecordingLifecycle(statusStore, lifecycleRegistry)),
            lifecycleRegistry
        )
        observeSocketEvents()
        observeMessages()
    }

    /** Told when recording starts and stops, and of each buffer's sound level. */
    fun setSessionListener(listener: RecordingCallback?) {
        sessionListener = listener
    }

    /**
     * Runs when the socket has opened and is given the start of recording as its end action, so
     * the recording can wait for it (the start sound, say). Without one, recording starts at once.
     */
    fun setPlaybackListener(listener: EndActionRunner?) {
        playbackListener = listener
    }

    /** The recorder a caller set, or null while the default one is used. */
    fun getRecorder(): AudioRecorderRepository? = recorder

    fun setRecorder(recorder: AudioRecorderRepository?) {
        this.recorder = recorder
    }

    /** True from start() until the request has ended, stopped or failed. */
    fun isListening(): Boolean = listening

    fun start(requestAudioFocus: Boolean) {
        listening = true
        if (requestAudioFocus) {
            AudioFocusHelper.getInstance(context).requestFocus()
        }
        publish(Connecting)
        // The socket is switched on only once the format is known, since the begin message
        // carries it. A fetched format is kept for later requests.
        if (audioFormat.isNotBlank()) {
            statusStore.setStatus(WebSocketStatus.ON)
        } else {
            MagentaVoiceKitApiService.speechToTextFormats
                .subscribeOn(Schedulers.io())
                .subscribe({
                    audioFormat = it.defaultFormat
                    if (listening) statusStore.setStatus(WebSocketStatus.ON)
                }, {
                    publish(ConnectionClosedError(it))
                })
                .addTo(subscriptions)
        }
    }

    /** Stops recording and ends the audio; the server then sends its result. */
    fun endOfSpeech() {
        listening = false
        activeRecorder().stopRecording()
        sendAudioEnd()
    }

    /** Ends the request without a result and closes the socket. */
    fun stop() {
        listening = false
        activeRecorder().stopRecording()
        statusStore.setStatus(WebSocketStatus.OFF)
        AudioFocusHelper.getInstance(context).abandonFocusDelayed()
        publish(ConnectionClosedByClient)
    }

    private fun activeRecorder(): AudioRecorderRepository = recorder ?: defaultRecorder

    private fun publish(state: WsConnectionState) {
        states.onNext(state)
        when (state) {
            is ConnectionClosedSuccess -> {
                // The server's session carries on in the next request until the turn is finished.
                SessionRegistry.currentToken = state.textInvokeResultDTO?.session?.id
                closeRequest()
            }
            is ConnectionClosedError -> closeRequest()
            else -> {
            }
        }
    }

    private fun closeRequest() {
        listening = false
        activeRecorder().stopRecording()
        statusStore.setStatus(WebSocketStatus.OFF)
        AudioFocusHelper.getInstance(context).abandonFocusDelayed()
    }

    private fun send(message: Any) {
        MagentaVoiceKitApiService.sendAudioMessage(Gson().toJson(message))
    }

    private fun sendAudioEnd() {
        send(AudioEndWsMessage())
    }

    private fun startRecording() {
        val recorder = activeRecorder()
        recorder.setCallback(object : AudioRecorderRepository.RecorderCallback {
            override fun onStart() {
                sessionListener?.onStarted()
            }

            override fun onStop() {
                sessionListener?.onStopped()
            }

            override fun onData(data: ByteArray, size: Int) {
                // The recorder reuses its buffer, so the bytes are copied before they are sent.
                val chunk = data.copyOf(size)
                MagentaVoiceKitApiService.sendVoiceData(chunk)
                sessionListener?.onSoundLevelChanged(AudioRecorderRepository.maxAmplitude(chunk))
            }
        })
        recorder.startRecording2(audioFormat.contains("wav", true))
    }

    private fun observeSocketEvents() {
        MagentaVoiceKitApiService.getAudioResults()
            .subscribeOn(Schedulers.io())
            .subscribe({ event ->
                when (event) {
                    is WebSocketEvent.OnConnectionOpened<*> -> {
                        publish(Listening)
                        send(
                            ConnectWsMessage(
                                clientMetadata = MagentaVoiceKitCore.getClientMetadata(),
                                sessionId = SessionRegistry.currentToken
                            )
                        )
                        send(AudioBeginWsMessage(audioCodec = audioFormat))
                        val listener = playbackListener
                        if (listener != null) {
                            // The end action may run on the main thread after a sound; recording
                            // starts only if the request is still running then.
                            listener.runWithEndAction { if (listening) startRecording() }
                        } else {
                            startRecording()
                        }
                    }
                    is WebSocketEvent.OnConnectionClosed -> publish(Idle)
                    is WebSocketEvent.OnConnectionFailed -> publish(ConnectionClosedError(event.throwable))
                    else -> {
                    }
                }
            }, {
                publish(ConnectionClosedError(it))
            })
            .addTo(subscriptions)
    }

    private fun observeMessages() {
        MagentaVoiceKitApiService.getAudioText()
            .subscribeOn(Schedulers.io())
            .subscribe({ text ->
                try {
                    val response = Gson().fromJson(text, SpeechToTextWSResponse::class.java)
                    response.result?.rawJson = JSONObject(text).toString(4)
                    when (response.type) {
                        SpeechToTextMessageType.END_OF_SPEECH.niceName -> {
                            // The server heard the end of speech and waits for the end of audio.
                            publish(EndOfSpeechDetected)
                            endOfSpeech()
                        }
                        SpeechToTextMessageType.PARTIAL_ASR.niceName ->
                            publish(PartialResult(response.partialTranscription))
                        SpeechToTextMessageType.INVOKE_RESULT.niceName ->
                            publish(ConnectionClosedSuccess(response.result))
                        SpeechToTextMessageType.ERROR.niceName ->
                            publish(ConnectionClosedError(Throwable(response.type)))
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    publish(ConnectionClosedError(e))
                }
            }, {
                publish(ConnectionClosedError(it))
            })
            .addTo(subscriptions)
    }

    private fun shutdown() {
        listening = false
        activeRecorder().stopRecording()
        statusStore.setStatus(WebSocketStatus.OFF)
        subscriptions.clear()
        AudioFocusHelper.getInstance(context).abandonFocusDelayed()
    }

    companion object {
        @Volatile
        private var instance: SpeechToTextSession? = null

        /** The shared session; the first call's context and lifecycle make it. */
        @JvmStatic
        fun create(context: Context, lifecycle: Lifecycle): SpeechToTextSession {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: SpeechToTextSession(context.applicationContext, lifecycle).also { instance = it }
            }
        }

        /** Stops the shared session's request, closes its socket and drops it. */
        @JvmStatic
        fun release() {
            synchronized(this) {
                instance?.shutdown()
                instance = null
            }
        }
    }
}

/*
 * Runs one speech-recognition round over a websocket and turns everything that happens into
 * WsConnectionState values. startRecognition requests audio focus, emits Connecting, resolves the
 * audio format and then switches the socket status ON. Once the socket opens, a connect message
 * and an audio-begin message are sent, and then the recorder starts; its chunks go out as voice
 * bytes and its peak level reaches the listener. Incoming server messages are parsed by type into
 * states. Every state passes through handleConnectionState, which publishes it on stateSubject,
 * and on a result or error it stops the recorder and switches the status OFF.
 */
package de.meldalio.mvk.core.source.local.usecase

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.WebSocket

import de.meldalio.mvk.core.MagentaVoiceKitCore
import de.meldalio.mvk.core.source.local.model.ActionCard
import de.meldalio.mvk.core.source.local.model.enums.Connecting
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedByClient
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedError
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedSuccess
import de.meldalio.mvk.core.source.local.model.enums.Idle
import de.meldalio.mvk.core.source.local.model.enums.Listening
import de.meldalio.mvk.core.source.local.model.enums.PartialResult
import de.meldalio.mvk.core.source.local.model.enums.WsConnectionState
import de.meldalio.mvk.core.source.local.repository.audio.AudioRecorderRepository
import de.meldalio.mvk.core.source.local.repository.audio.WebSocketStatus
import de.meldalio.mvk.core.source.local.repository.audio.WebSocketStatusHolder
import voice.conversation.ConversationService
import de.meldalio.mvk.core.source.remote.model.request.conversation.AudioBeginWsMessage
import de.meldalio.mvk.core.source.remote.model.request.conversation.AudioEndWsMessage
import de.meldalio.mvk.core.source.remote.model.request.conversation.ConnectWsMessage
import de.meldalio.mvk.core.source.remote.model.request.conversation.SpeechToTextMessageType
import de.meldalio.mvk.core.source.remote.model.response.conversation.SpeechToTextWSResponse
import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO
import de.meldalio.mvk.ui.utils.helpers.AudioFocusHelper
import de.meldalio.mvk.core.utils.helpers.SingletonHolder2

import useragent.UserAgentProvider
import voice.ActionItem
import voice.QiviconConfig
import voice.WebSocketLifecycle
import session.SessionStore

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The outer lifecycle is combined with the socket lifecycle below, so the connection handed to
 * ConversationService depends on both the caller's lifecycle and this class's status holder.
 */
class AudioRecordingUsecase(private val context: Context, private val lifecycle: Lifecycle) : KoinComponent {

    private val fileName = "mvk_tts.wav"
    private val wavPath = "${context.filesDir}/$fileName}"

    private val actionCardDisposables = CompositeDisposable()

    /**
     * Resolved lazily through Koin on first use, which is the setListener call during init.
     */
    private val recorderRepository: AudioRecorderRepository   by inject()
    /**
     * Fed into WebSocketLifecycle; this class writes ON only after the audio format is resolved,
     * and writes OFF on error, result or release.
     */
    private val webSocketStatusStore = WebSocketStatusHolder()
    private val timer = oe.c_2(0)
    private val webSocketConnection = WebSocketLifecycle(webSocketStatusStore, timer)
    private val webSocketLifecycle = lifecycle.combineWith(webSocketConnection)

    private val subscriptions = CompositeDisposable()

    /**
     * An empty value means no format is known yet. After the first fetch it stays cached, is sent
     * in the audio-begin message and decides the recorder's wav mode.
     */
    private var audioFormat: String = ""

    /**
     * Starts as Idle, so a new subscriber immediately receives the latest state.
     */
    val stateSubject = BehaviorSubject.createDefault<WsConnectionState>(Idle)
    var listener: ActionItem? = null
    var recordingStartListener: QiviconConfig? = null

    private var recording: Boolean = false
    val isRecording get() = recording

    /**
     * The service receives the combined lifecycle and timer before the recorder callbacks and the
     * subscriptions are set up; every subscription joins the subscriptions disposable.
     */
    init {
        val startTime = System.currentTimeMillis()
        ConversationService.initAudioRepository(webSocketLifecycle, timer)
        registerRecorderCallbacks()
        subscribeToSocketEvents()
        subscribeToWsMessages()
        subscribeToStatusEvents()
        subscribeToAudioData()
    }


    // Largest absolute sample value of a buffer holding 16-bit little-endian samples
    private fun maxAmplitude(buffer: ByteArray): Int {

        // Integer division drops a trailing odd byte, so 5 bytes give 2 samples. The bytes 0x00
        // 0x80 read as -32768 and are reported as 32768, which still fits in Int.
        val shorts = ShortArray(buffer.size / 2)
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()[shorts]
        // An empty buffer yields 0. Negative samples count by their magnitude, so a buffer of
        // purely negative samples still reports its peak level.
        return shorts.maxOfOrNull { abs(it.toInt()) } ?: 0
    }

    /**
     * Uses the cached format if one is set. Otherwise it asks the service for the supported
     * formats and takes defaultFormat. A failure is published as ConnectionClosedError, and the
     * disposable is tracked in subscriptions.
     */
    private fun prepareAudioFormat(function: () -> Unit): Disposable {

        val disposable = Single.just<Boolean>(audioFormat.isBlank())
            .flatMap { isNotSet ->
                if (isNotSet)
                    ConversationService.getSpeechToTextSupportedFormats().flatMap {
                        // A null response throws a NullPointerException here instead of yielding a
                        // format.
                        Single.just(it!!.defaultFormat)
                    }
                else Single.just(audioFormat)
            }.m {
                audioFormat = it
            }
            .doOnError { }
            .j { function.invoke() }
            .F(Schedulers.io())
            .x(AndroidSchedulers.mainThread())
            .subscribe({ audioFormat = it }, { handleConnectionState(ConnectionClosedError(it)) })

        return disposable.addTo(subscriptions)

    }

    private fun registerRecorderCallbacks() {
        // Each callback runs the interface's default behaviour first, then forwards to the
        // listener if one is set.
        recorderRepository.setListener(object : AudioRecorderRepository.Callback {
            override fun onEndOfSpeech() {
                super.onEndOfSpeech()
                listener?.onEndOfSpeech()
            }

            override fun onBeginningOfSpeech() {
                super.onBeginningOfSpeech()
                listener?.onBeginningOfSpeech()
            }


            override fun onAudioData(data: ByteArray, length: Int) {
                super.onAudioData(data, length)
                // The whole data array is forwarded to the service as voice bytes.
                ConversationService.sendVoiceBytes(data)

                // Posting to the main looper means the peak calculation and onSoundLevelChanged
                // both run on the main thread, whatever thread delivers the audio.
                Handler(Looper.getMainLooper()).post {
                    listener?.onSoundLevelChanged(
                        maxAmplitude(data)
                    )
                }
            }
        })
    }

    private fun subscribeToAudioData() {
        ConversationService.observeVoiceBytes().q { }
            .P(Schedulers.io())
            .C(AndroidSchedulers.mainThread())
            .subscribe({ }, {})
            .addTo(subscriptions)
    }

    private fun subscribeToStatusEvents() {
        ConversationService.observeStateTransitions()
            .C(Schedulers.io()).subscribe({
                when (val signal = it.a()) {
                    is ke.c_2.a_2 -> {
                        when (signal.a()) {
                            ke.e_2.b_2.a -> {
                            }

                            ke.e_2.c_2.a -> {
                            }

                            ke.e_2.a_2.a -> {
                            }
                        }
                    }

                    is ke.c_2.b_2 -> {
                        when (it.b()) {
                            is ke.o_2.f_2 -> {
                            }

                            is ke.o_2.b_2 -> {
                            }

                            is ke.o_2.a_2 -> {
                            }

                            is ke.o_2.e_2 -> {
                            }

                            ke.o_2.d_2.a -> {
                            }

                            ke.o_2.c_2.a -> {
                            }
                        }
                    }

                    ke.c_2.c_3.a -> {

                    }
                }
            }, {})
            .addTo(subscriptions)
    }

    /**
     * Server text messages are dispatched by their type string; only end-of-speech, invoke-result,
     * partial-ASR and error messages cause any action.
     */
    private fun subscribeToWsMessages() {
        ConversationService.observeRecognizedText()
            .C(Schedulers.io())
            .P(AndroidSchedulers.mainThread())
            .subscribe(
                { text ->
                    try {
                        // Parsing with JSONObject first means malformed text throws and ends in
                        // the catch below. The parsed object also supplies a copy indented by four
                        // spaces, stored as rawJson on the result.
                        val jsonResponse = JSONObject(text)
                        val gson = Gson()
                        val responseJson = gson.fromJson(text, SpeechToTextWSResponse::class.java)
                        responseJson.result?.rawJson = jsonResponse.toString(4)
                        when (responseJson.type) {
                            SpeechToTextMessageType.BEGIN_OF_SPEECH.niceName -> {

                            }

                            // When the server reports end of speech, the client answers with an
                            // audio-end message. The recorder keeps running until a result or
                            // error state arrives.
                            SpeechToTextMessageType.END_OF_SPEECH.niceName -> {
                                val endMessage = AudioEndWsMessage()
                                val jsonEnding = gson.toJson(endMessage, AudioEndWsMessage::class.java)
                                ConversationService.sendMessage(jsonEnding)
                            }

                            SpeechToTextMessageType.CONNECTED.niceName -> {
                            }

                            SpeechToTextMessageType.INVOKE_RESULT.niceName -> {
                                // ConnectionClosedSuccess leads to onRecognitionResult, which
                                // stores the session id and may fetch an action card.
                                val invokeResult = responseJson.result
                                handleConnectionState(
                                    ConnectionClosedSuccess(invokeResult)
                                )
                            }

                            SpeechToTextMessageType.PARTIAL_ASR.niceName -> {
                                handleConnectionState(
                                    PartialResult(responseJson.partialTranscription)
                                )
                            }

                            SpeechToTextMessageType.AUDIO_BEGIN_TTS.niceName -> {
                            }

                            SpeechToTextMessageType.AUDIO_END_TTS.niceName -> {
                            }

                            SpeechToTextMessageType.ERROR.niceName -> {
                                // Only the type string goes into the error, so the Throwable
                                // carries the same message for every error reply.
                                handleConnectionState(
                                    ConnectionClosedError(Throwable(responseJson.type))
                                )
                            }

                            else -> {
                            }
                        }

                    } catch (e: Exception) {
                        // Any parse or handling exception is published as a connection error,
                        // which stops recording.
                        handleConnectionState(ConnectionClosedError(e))
                    }

                },
                {
                    handleConnectionState(ConnectionClosedError(it))
                }
            )
            .addTo(subscriptions)
    }


    private fun subscribeToSocketEvents() {

        ConversationService.observeWebSocketEvents()
            .C(Schedulers.io())
            .P(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                when (event) {
                    is WebSocket.Event.OnConnectionOpened<*> -> {
                        // Listening is published before any message goes out.
                        handleConnectionState(Listening)

                        // The order is fixed: connect message, then audio-begin with the cached
                        // format, then the recorder. Recording starts only after both messages are
                        // handed to the service.
                        val startMessage = ConnectWsMessage(
                            mvkVersion = MagentaVoiceKitCore.getMvkVersion(),
                            profile = SessionStore.getProfile()
                        )

                        val beginMessage = AudioBeginWsMessage(audioFormat = audioFormat)

                        val gson = Gson()
                        val jsonStart = gson.toJson(startMessage, ConnectWsMessage::class.java)
                        val jsonBegin = gson.toJson(beginMessage, AudioBeginWsMessage::class.java)
                        ConversationService.sendMessage(jsonStart)
                        ConversationService.sendMessage(jsonBegin)
                        startAudioRecording()
                    }

                    is WebSocket.Event.OnMessageReceived, is WebSocket.Event.OnConnectionClosing -> { /* do nothing */
                    }

                    is WebSocket.Event.OnConnectionClosed -> {
                        // A closed socket only returns the state to Idle; it does not stop the
                        // recorder or change the status.
                        handleConnectionState(Idle)
                    }

                    is WebSocket.Event.OnConnectionFailed -> {
                        handleConnectionState(
                            ConnectionClosedError(
                                Throwable(
                                    "WebSocketEvent.OnConnectionFailed"
                                )
                            )
                        )
                    }
                }
            }, {
                handleConnectionState(ConnectionClosedError(it))
            })
            .addTo(subscriptions)
    }

    /**
     * The exception itself is not used; recording stops and the status switches OFF.
     */
    private fun onConnectionError(exception: Throwable) {
        recording = false

        webSocketStatusStore.updateStatus(WebSocketStatus.OFF)

        val stopTime = System.currentTimeMillis()

        recorderRepository.stopRecording()

    }

    private fun onRecognitionResult(textInvokeResultDTO: TextInvokeResultDTO?) {
        recording = false


        // A null result or session passes null to updateSessionId.
        SessionStore.updateSessionId(textInvokeResultDTO?.session?.id)

        recorderRepository.stopRecording()

        webSocketStatusStore.updateStatus(WebSocketStatus.OFF)

        // An action card is fetched only when the result carries a card id.
        if (textInvokeResultDTO?.cardId != null) {
            fetchActionCard(textInvokeResultDTO.cardId)
        }

    }

    /**
     * The state is published before any side effect. Only the error and success states trigger
     * teardown.
     */
    private fun handleConnectionState(connectionState: WsConnectionState) {
        stateSubject.onNext(connectionState)

        when (connectionState) {
            Connecting -> {
            }

            Listening -> {
            }

            ConnectionClosedByClient -> {
            }

            is ConnectionClosedError -> onConnectionError(connectionState.error)
            is ConnectionClosedSuccess -> onRecognitionResult(connectionState.textInvokeResultDTO)
            is PartialResult -> {

            }

            Idle -> {
            }
        }
    }

    /**
     * Connecting is published right away, but the status switches ON only after prepareAudioFormat
     * has a format. Connection and recording therefore follow the format lookup.
     */
    fun startRecognition() {
        recording = true

        AudioFocusHelper.getInstance(context).requestFocus()

        handleConnectionState(Connecting)
        prepareAudioFormat{
            webSocketStatusStore.updateStatus(WebSocketStatus.ON)
        }
    }

    private fun startAudioRecording() {
        // Matching ignores case, so any format name containing "WAV" in any casing puts the
        // recorder in wav mode.
        val isWavOrPcm = audioFormat.contains("wav", true)
        // The listener receives a callback that refreshes the user agent; when that callback runs
        // is up to the listener.
        recordingStartListener?.onRecordingStarted {
            UserAgentProvider.refresh()
        }
        recorderRepository.startRecording(isWavOrPcm)
    }

    /**
     * Stops the recorder and sends audio-end, but leaves the status ON and publishes no state. The
     * server's reply later drives the teardown through handleConnectionState.
     */
    fun stopRecognition() {
        recording = false
        //stop recorder
        recorderRepository.stopRecording()
        //send audio end message
        val endMessage = AudioEndWsMessage()
        val jsonEnding = Gson().toJson(endMessage, AudioEndWsMessage::class.java)
        ConversationService.sendMessage(jsonEnding)
    }

    /**
     * Stops the recorder, switches the status OFF and abandons audio focus with a delay, without
     * publishing a state.
     */
    fun release() {
        recording = false

        recorderRepository.stopRecording()
        webSocketStatusStore.updateStatus(WebSocketStatus.OFF)

        AudioFocusHelper.getInstance(context).abandonFocusDelayed()
    }

    /**
     * Card requests are tracked in actionCardDisposables, separate from the socket subscriptions.
     */
    fun fetchActionCard(cardId: String?) {
        if (cardId == null) {
            Single.just(ActionCard())
        } else {
            ConversationService.getActionCard(cardId)
                .F(Schedulers.io())
                .x(AndroidSchedulers.mainThread())
                .subscribe({ actionCard ->
                    actionCard.id
                }, {

                })
                .addTo(actionCardDisposables)
        }
    }

    /**
     * Passes the constructor to SingletonHolder2, so instances are built from a Context and a
     * Lifecycle.
     */
    companion object : SingletonHolder2<AudioRecordingUsecase, Context, Lifecycle>(::AudioRecordingUsecase)

}

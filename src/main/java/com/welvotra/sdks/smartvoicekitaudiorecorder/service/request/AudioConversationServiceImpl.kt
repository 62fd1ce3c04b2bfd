/*
 * Runs one voice request from microphone to speech result. start() sets the recording flag, takes
 * audio focus, announces ConnectingState, resolves the audio format and sets the shared
 * StatusStore to ON. When the socket reports it opened, the connect and audio-begin messages go
 * out and the recorder starts, and each audio chunk then goes to the speech client. Server
 * messages are parsed in observeSpeechResults and turned into ConnectionState values. Every state
 * passes through dispatchState, which publishes it on resultSubject and, for a result or an error,
 * stops the recorder and sets the status OFF. The recording flag is the guard shared by stop,
 * release and startAudioCapture, so a stop before the socket opens keeps the recorder from
 * starting.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.service.request

import analytics.AnalyticsEvent
import android.content.Context
import android.os.Handler
import android.os.Looper
import client.SpeechToTextClient
import client.SpeechToTextInfoClient
import com.google.gson.Gson
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.welvotra.sdks.smartvoicekitaudiorecorder.repository.WsConnectionStatus
import com.welvotra.sdks.smartvoicekitcommons.audio.AudioFocusHelper
import com.welvotra.sdks.smartvoicekitcommons.audio.AudioRecorder
import com.welvotra.sdks.smartvoicekitcommons.data.model.TextInvokeResult
import com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio.AudioBeginWsMessage
import com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio.AudioEndWsMessage
import com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio.ConnectWsMessage
import com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio.SpeechToTextInvokeResult
import com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio.SpeechToTextMessageType
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcommons.utils.RecordingUtils
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcore.SessionManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import logging.Logger2
import org.json.JSONObject
import state.ConnectingState
import state.ConnectionState
import state.ErrorCancelledState
import state.ErrorState
import state.Idle
import state.ListeningState
import state.PartialResultState
import state.ResultState
import status.StatusStore
import timing.Clock
import viewmodel.ActionViewModel
import websocket.WebSocketEvent
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.text.isBlank
import kotlin.collections.maxOrNull
import kotlin.math.abs

class AudioConversationServiceImpl(
    baseUrl: String,
    private val audioRecorder: AudioRecorder,
    private val context: Context
) : AudioConversationService {

    /**
     * Filled by setListener and read back by getListener; startAudioCapture is its only user here.
     */
    private var callback: ActionItem? = null
    /**
     * Filled by setCallback; it receives speech begin/end and sound-level events from the recorder
     * callbacks.
     */
    private var listener: ActionViewModel? = null
    /**
     * Set true by start and false by stop, release, a result or an error; stop and
     * startAudioCapture act only while it is true.
     */
    private var recording: Boolean = false
    private val application = SdkConfig.getApplication()

    /**
     * The same store is given to wsEventHandler; start sets it ON, while release, results and
     * errors set it OFF.
     */
    private val statusStore = StatusStore()

    /**
     * One Clock instance is shared by wsEventHandler and speechToTextClient.
     */
    private val clock: Clock = Clock(0L)

    private val wsEventHandler: WsEventHandler = WsEventHandler(statusStore, clock)

    /**
     * The lifecycle handed to the speech client combines the app foreground/background lifecycle
     * with wsEventHandler, which was built on statusStore.
     */
    private val wsClient = AndroidLifecycle.ofApplicationForegroundAndBackground(application).combineWith(wsEventHandler)
    /**
     * Empty until resolveFormatThen fills it from the server's default; later starts reuse it, and
     * the open handler puts it into AudioBeginWsMessage.
     */
    private var audioFormat: String = ""

    private val compositeDisposable = CompositeDisposable()
    /**
     * Starts with Idle, and as a BehaviorSubject it hands late subscribers the most recent state.
     */
    private var resultSubject: BehaviorSubject<ConnectionState> = BehaviorSubject.createDefault(Idle)
    /**
     * Built only on first use, which happens only when resolveFormatThen finds audioFormat blank.
     */
    private val lazySpeechToTextInfoClient = lazy { SpeechToTextInfoClient.create(baseUrl) }
    private val speechToTextInfoClient get() = lazySpeechToTextInfoClient.value

    private val speechToTextClient: SpeechToTextClient = SpeechToTextClient.create(baseUrl, wsClient, clock)

    init {
        System.currentTimeMillis()
        // All streams are subscribed once, in the constructor, and the subscriptions are kept in
        // compositeDisposable.
        registerRecorderCallbacks()
        observeWebSocketEvents()
        observeSpeechResults()
        observeConnectionState()
    }

    override fun getResultSubject(): BehaviorSubject<ConnectionState> = resultSubject

    override fun setCallback(listener: ActionViewModel?) {
        this.listener = listener
    }

    fun getCallback(): ActionViewModel? = listener

    override fun setListener(listener: ActionItem?) {
        callback = listener
    }

    fun getListener(): ActionItem? = callback

    private fun registerRecorderCallbacks() {
        audioRecorder.setListener(object : AudioRecorder.Listener {
            override fun onBeginningOfSpeech() {
                super.onBeginningOfSpeech()
                listener?.onBeginningOfSpeech()
            }

            override fun onEndOfSpeech() {
                super.onEndOfSpeech()
                listener?.onEndOfSpeech()
            }

            override fun onAudioData(data: ByteArray, size: Int) {
                super.onAudioData(data, size)
                // Each recorder chunk goes to the socket whole.
                speechToTextClient.sendAudio(data)

                // The level is posted to the main looper, so the view model gets it on the main
                // thread.
                Handler(Looper.getMainLooper()).post {
                    listener?.onSoundLevelChanged(getPeakAmplitude(data))
                }
            }
        })
    }

    /**
     * Monitor the connection state of the speechToTextClient
     */
    private fun observeConnectionState() {
        // ConnectionStateValidator takes no action on any state, and ObserveErrorLogger only logs
        // stream errors.
        speechToTextClient.connectionStates()
            .C(RxSchedulers.mainThread())
            .subscribe(ConnectionStateValidator, ObserveErrorLogger).addTo(compositeDisposable)
    }

    /**
     * Get and manage the speech results
     */
    private fun observeSpeechResults() {
        speechToTextClient.speechResults()
            .C(RxSchedulers.mainThread())
            .subscribe(Consumer {
                try {
                    // First parse the json string, so we can reuse it
                    val jsonObject = JSONObject(it)

                    // Convert the json string to json result
                    var result = Gson().fromJson(it, SpeechToTextInvokeResult::class.java)

                    // Re-read the result from the configured parser's output, if a parser is set
                    SdkConfig.getJsonValidator().getParser()?.let { parser ->
                        val fixedJsonString = parser.parse(jsonObject).toString()
                        // When a parser is configured, its output replaces the Gson result built
                        // from the raw string.
                        result = Gson().fromJson(fixedJsonString, SpeechToTextInvokeResult::class.java)
                    }
                    // rawJson is taken from jsonObject and pretty-printed with an indent of 4.
                    result.result?.rawJson = jsonObject.toString(4)

                    // Get the message type
                    when (result.type) {
                        // A type not listed here matches no branch and is ignored.
                        SpeechToTextMessageType.CONNECTED.niceName -> {
                            // Nothing to map here
                        }
                        SpeechToTextMessageType.BEGIN_OF_SPEECH.niceName -> {
                            // Nothing to map here
                        }
                        // Only an audio-end message goes out; the recorder keeps running and
                        // recording stays true until a result or an error arrives.
                        SpeechToTextMessageType.END_OF_SPEECH.niceName -> {
                            val audioEndWsMessage = AudioEndWsMessage()
                            val json = Gson().toJson(audioEndWsMessage, AudioEndWsMessage::class.java)
                            speechToTextClient.send(json)
                        }
                        SpeechToTextMessageType.PARTIAL_ASR.niceName -> {
                            // Map the PartialResultState message
                            dispatchState(PartialResultState(result.partialTranscription))
                        }
                        SpeechToTextMessageType.INVOKE_RESULT.niceName -> {
                            // Map the invoke message
                            dispatchState(ResultState(TextInvokeResult(result.result)))
                        }
                        // The error carries the message type string as its message, not any detail
                        // from the payload.
                        SpeechToTextMessageType.ERROR.niceName -> {
                            // Map the error message
                            dispatchState(ErrorState(Throwable(result.type)))
                        }
                    }
                } catch (ex: Exception) {
                    // Any parse or dispatch failure becomes ErrorState, which stops the recorder
                    // through handleError.
                    Logger2.error(ex)
                    dispatchState(ErrorState(ex))
                }
            }, Consumer {
                // In RxJava an error ends this subscription, so no later speech results are
                // observed.
                Logger2.error(it)
                dispatchState(ErrorState(it))
            }).addTo(compositeDisposable)
    }

    /**
     * Observe the [WebSocketEvent] and open the connection to the Server.
     */
    private fun observeWebSocketEvents() {

        speechToTextClient.webSocketEvents()
            .C(RxSchedulers.mainThread())
            .P(RxSchedulers.io())
            .subscribe(Consumer {
                // Update the connection state
                when (it) {
                    is WebSocketEvent.OnConnectionOpened<*> -> {
                        // Notify the outside world that the connection to the server has been opened
                        dispatchState(ListeningState)

                        // Send the connect and audio begin messages, then start recording
                        val connectWsMessage = ConnectWsMessage(
                            accessToken = SdkConfig.getAccessToken(),
                            sessionId = SessionManager.getSessionId()
                        )
                        // audioFormat is whatever resolveFormatThen stored, and it may still be
                        // empty if that resolution failed.
                        val audioBeginWsMessage = AudioBeginWsMessage(format = audioFormat)
                        val connectWsJson = Gson().toJson(connectWsMessage, ConnectWsMessage::class.java)
                        val audioBeginJson = Gson().toJson(audioBeginWsMessage, AudioBeginWsMessage::class.java)
                        // The connect message goes before audio-begin, and audio capture starts
                        // only after both have been sent.
                        speechToTextClient.send(connectWsJson)
                        speechToTextClient.send(audioBeginJson)
                        // If stop ran before the socket opened, recording is false and capture
                        // does not start.
                        startAudioCapture()
                    }
                    is WebSocketEvent.OnMessageReceived -> Logger2.debug(it)
                    is WebSocketEvent.OnConnectionClosing -> Logger2.debug(it)
                    is WebSocketEvent.OnConnectionClosed -> dispatchState(Idle)
                    is WebSocketEvent.OnConnectionFailed -> dispatchState(ErrorState(Throwable("WebSocketEvent.OnConnectionFailed")))
                }
            }, Consumer {
                // As with the results stream, an error here ends the subscription.
                dispatchState(ErrorState(it))
            }).addTo(compositeDisposable)
    }

    /**
     * Send the new state to the outside, so the view can process the updated state.
     */
    private fun dispatchState(state: ConnectionState) {
        // Subscribers see each state before its side effects run, so ResultState is published
        // before the recorder is stopped.
        resultSubject.onNext(state)
        when (state) {
            Idle -> {
                // Nothing to do here
            }
            ConnectingState -> {
                // Nothing to do here
            }
            ListeningState -> {
                // Nothing to do here
            }
            is PartialResultState -> {
                // Nothing to do here
            }
            is ResultState -> {
                // A result ends the request: the session id is saved and the recorder is stopped.
                handleInvokeResult(state.result)
            }
            is ErrorState -> {
                // Errors from parsing, socket failure or the server all end up here.
                handleError(state.error)
            }
            ErrorCancelledState -> {
                // Nothing to do here
            }
        }
    }

    /**
     * Sets the flag first, so that startAudioCapture, which runs later from the socket-open
     * handler, sees recording as true.
     */
    override fun start() {
        setRecording(true)

        // Track the voice input event
        SdkConfig.getAnalytics().track(AnalyticsEvent.VoiceInput)

        AudioFocusHelper.getInstance(context).requestFocus()

        // Update we are trying to connect to the server
        dispatchState(ConnectingState)

        // Setting the status ON is passed in as the next step of format resolution; the open
        // handler then reads audioFormat for AudioBeginWsMessage.
        resolveFormatThen {
            statusStore.updateStatus(WsConnectionStatus.ON)
        }
    }

    override fun stop() {
        // After a result or an error the flag is already false, so stop then sends nothing.
        if (isRecording()) {
            setRecording(false)
            audioRecorder.stop()

            val audioEndWsMessage = AudioEndWsMessage()
            val json = Gson().toJson(audioEndWsMessage, AudioEndWsMessage::class.java)
            speechToTextClient.send(json)
        }
    }

    /**
     * Stops the recorder when a recording is active; the status turns OFF and focus is given up
     * in every case.
     */
    override fun release() {
        // Unlike stop, release sends no audio-end message.
        if (isRecording()) {
            setRecording(false)
            audioRecorder.stop()
        }
        statusStore.updateStatus(WsConnectionStatus.OFF)
        AudioFocusHelper.getInstance(context).abandonFocus()
    }

    override fun isRecording(): Boolean {
        return recording
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    private fun startAudioCapture() {
        if (!isRecording()) return
        // A format such as "audio/WAV" gives true, while "opus" gives false; the match ignores
        // case.
        val desiredFormatSupported = audioFormat.contains("wav", ignoreCase = true)
        // The ActionItem gets a lambda that calls RecordingUtils.onRecordingStarted, and the
        // recorder starts right after.
        getListener()?.onRecordingStart { RecordingUtils.onRecordingStarted() }
        audioRecorder.start(desiredFormatSupported)
    }

    /**
     * Resolves the audio format (the server's default one when none is set yet), then runs [nextStep].
     */
    private fun resolveFormatThen(nextStep: () -> Unit): Disposable {
        // The blank check runs when this method is called: the first start finds "" and asks the
        // server, and later starts reuse the stored format.
        return Single.just(audioFormat.isBlank())
            .flatMap {
                return@flatMap if (it) {
                    speechToTextInfoClient.getSupportedFormats()
                        .flatMap(SttFormatResolver)
                } else {
                    Single.just(audioFormat)
                }
            }
            .m(Consumer { audioFormat = it })
            .doOnError(ErrorLogger)
            .j(FunctionRunnable(nextStep))
            .F(RxSchedulers.mainThread())
            .x(RxSchedulers.io())
            .subscribe(Consumer { audioFormat = it }, SubscribeErrorLogger)
            .addTo(compositeDisposable)
    }

    private fun handleInvokeResult(result: TextInvokeResult?) {
        // Set the current session
        SessionManager.setSessionId(result?.session?.id)

        // The session id may be null when the result carries none, and the next ConnectWsMessage
        // sends whatever SessionManager then holds.
        setRecording(false)
        audioRecorder.stop()
        statusStore.updateStatus(WsConnectionStatus.OFF)
    }

    private fun handleError(it: Throwable) {
        // Clearing the flag first makes a later stop() do nothing for this request.
        setRecording(false)
        statusStore.updateStatus(WsConnectionStatus.OFF)

        System.currentTimeMillis()

        Logger2.error(it)

        audioRecorder.stop()
    }

    /**
     * Reads the chunk as 16-bit little-endian samples. Bytes 0x10,0x00,0xF0,0xFF give 16 and -16,
     * so the peak is 16. Negative samples count by their magnitude, an odd trailing byte is
     * dropped, and an empty buffer gives 0.
     */
    private fun getPeakAmplitude(audioBuffer: ByteArray): Int {
        val shorts = ShortArray(audioBuffer.size / 2)
        ByteBuffer.wrap(audioBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts)
        // Results range from 0 to 32768, because abs(-32768) as an Int is 32768.
        return shorts.maxOfOrNull { abs(it.toInt()) } ?: 0
    }
}

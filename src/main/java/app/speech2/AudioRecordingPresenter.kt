/*
 * Runs a voice-input session for one recording view. It creates a SpeechToTextSession, follows its
 * state stream, plays start and stop sounds, speaks returned text through SpeechPlayer, pushes
 * AudioRecordingViewState values to the view and forwards each stage to registered listeners. A
 * typical round runs startAudioRecording, then prepareConnecting and recorder.start, then
 * ConnectionClosedSuccess into processTextResult and speakResult; a TextToSpeechStop then restarts
 * listening while the server session is unfinished. Shared flags (stopped, vocalising,
 * pendingStop, ttsFinished, offline, disabled) coordinate these paths. The network, telephony and
 * state-stream subscriptions live in webSocketDisposables and are rebuilt whenever that container
 * is empty.
 */
package app.speech2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import de.meldalio.mvk.core.source.local.model.enums.Connecting
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedByClient
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedError
import de.meldalio.mvk.core.source.local.model.enums.ConnectionClosedSuccess
import de.meldalio.mvk.core.source.local.model.enums.EndOfSpeechDetected
import de.meldalio.mvk.core.source.local.model.enums.Idle
import de.meldalio.mvk.core.source.local.model.enums.Listening
import de.meldalio.mvk.core.source.local.model.enums.PartialResult
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechCancelled
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechError
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechEvent
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechSkipped
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechStart
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechStop
import de.meldalio.mvk.core.source.local.model.enums.WsConnectionState
import de.meldalio.mvk.core.source.local.repository.audio.AudioRecorderRepository
import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO
import de.meldalio.mvk.ui.audio.MVKAudioRecordingStateListener
import de.meldalio.mvk.ui.audio.receivers.TelephonyReceiver
import de.meldalio.mvk.ui.audio.views.AudioRecordingViewState
import de.meldalio.mvk.ui.audio.views.AudioStateClickListener
import de.meldalio.mvk.ui.audio.views.MVKAudioRecordingView
import de.meldalio.mvk.ui.audio.views.MVKClickListener
import de.meldalio.mvk.ui.utils.helpers.PermissionsCallbackListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.chat.AppPermission
import app.chat.PermissionRequester
import app.chat.TextToSpeechEventHandler
import app.device4.DeviceHelper
import de.meldalio.mvk.ui.utils.helpers.AudioFocusHelper
import app.prefs.ConnectivityObserver
import com.welvotra.sdks.smartvoicekitcommons.managers.MediaPlayerHandler
import app.resources.ids.AppContainer
import app.skills.SessionRegistry
import app.speech.SpeechToTextSession
import app.state2.TrackingEvent
import events.EventCallStateChanged
import events.EventBus
import soundlevel.ConnectionOpenCallbackAdapter
import soundlevel.SoundLevelListener
import app.config.AppConfig
import app.config.SoundIds
import org.koin.core.component.KoinComponent

/**
 * listening is a one-shot auto-start request that setRecordingView consumes. handlePhoneState
 * makes the phone-state permission and the telephony receiver matter. requestAudioFocus is passed
 * to every recorder start and speak call. A non-null lifecycleOwner picks the session lifecycle
 * and gets this presenter as its observer.
 */
class AudioRecordingPresenter(
    private val context: Context,
    private var listening: Boolean,
    private var handlePhoneState: Boolean,
    private val requestAudioFocus: Boolean,
    private val lifecycleOwner: LifecycleOwner?
) : LifecycleObserver, KoinComponent {

    /**
     * Stays null until setRecordingView; until then, view updates and sound levels go nowhere.
     */
    private var recordingView: MVKAudioRecordingView? = null
    private val className = this::class.java.simpleName

    private val recorder: SpeechToTextSession

    private val vibrationDuration: Long = 100

    private var permissionsListener: PermissionsCallbackListener? = null

    /**
     * Both ids stay -1 until loadResourceIds copies SoundIds in init.
     */
    private var stopSoundId = -1
    private var startSoundId = -1
    /**
     * Holds the server session's finished flag from the last result; false means listening
     * restarts after the answer is spoken or skipped. prepareConnecting and onUserCancelled reset
     * it to true.
     */
    private var ttsFinished = true

    /**
     * Its size doubles as a marker: 0 means the three observers must be subscribed again
     * (resubscribe, onResume).
     */
    private val webSocketDisposables = CompositeDisposable()
    /**
     * Holds the speak subscriptions; clearing it, as cancelVocalisation and startAudioRecording
     * do, drops any speech in flight.
     */
    private val vocalisationDisposables = CompositeDisposable()

    private val telephonyReceiver = TelephonyReceiver()

    /**
     * Gates only automatic restarts through startIfEnabled; manual starts ignore it.
     */
    private var enabled = true
    /**
     * These four settings are read once at construction, although speakResult re-reads the
     * text-results setting on every call.
     */
    private var soundEnabled = AppConfig.getSettings().isSoundEnabled()
    private var vibrateEnabled = AppConfig.getSettings().isVibrationEnabled()
    private var cardResultsEnabled = AppConfig.getSettings().isCardResultsEnabled()
    private var textResultsEnabled = AppConfig.getSettings().isTextResultsEnabled()

    private val clickListener: MVKClickListener = AudioStateClickListener(
        context,
        ::startAudioRecording,
        ::stopAudioRecording,
        ::cancelVocalisation,
        ::onMissingPermissions,
        ::onUserCancelled
    )

    /**
     * While true, TTS events leave view and listeners untouched and a successful result is turned
     * into onUserCancelled; prepareConnecting clears it.
     */
    private var stopped = false

    /**
     * Blocks overlapping speak calls. onPause sets it to true so that no result is spoken until
     * the next prepareConnecting.
     */
    private var vocalising = false

    /**
     * Once markOffline sets it, updateViewState drops every change and onPause/onResume return
     * early; only setDisabled(true) clears it.
     */
    private var offline = false

    private var disabled = false

    /**
     * Records that a user stop already played the stop sound, so handleError and processTextResult
     * skip it; it is cleared before each start.
     */
    private var pendingStop = false

    private val stateListeners = mutableListOf<MVKAudioRecordingStateListener>()

    private val voiceService = SpeechPlayer()

    /**
     * Delayed restarts run on the main looper; onDestroy and onUserCancelled remove the pending
     * runnable.
     */
    private val restartHandler = android.os.Handler(android.os.Looper.getMainLooper())
    private val restartRunnable = Runnable { startIfEnabled() }

    init {
        // With an owner the session follows that owner's started state; otherwise it follows app
        // foreground. Either way AppContainer.context must be set before construction.
        val lifecycle: Lifecycle = if (lifecycleOwner != null) {
            val lifecycle = AndroidLifecycle.ofLifecycleServiceStarted(
                AppContainer.context!!.applicationContext as android.app.Application,
                lifecycleOwner
            )
            lifecycle
        } else {
            AndroidLifecycle.ofApplicationForeground(
                AppContainer.context!!.applicationContext as android.app.Application,
            )
        }

        recorder = SpeechToTextSession.create(
            context,
            lifecycle
        )

        // Sound levels go straight to the view for its level display.
        recorder.setSessionListener(SoundLevelListener { onSoundLevelChanged(it) })
        // The open callback is handed to onWebSocketConnectionOpen, which holds it back until the
        // start sound finishes.
        recorder.setPlaybackListener(ConnectionOpenCallbackAdapter {
            onWebSocketConnectionOpen(
                it
            )
        })

        voiceService.setCallback(TextToSpeechEventHandler(::handleTextToSpeechEvent))

        // Listeners are set before the subscriptions, so the first emitted state already reaches a
        // configured presenter.
        loadResourceIds()
        observeNetwork(context)
        observeWebSocket()
        observeTelephony()
        lifecycleOwner?.let { observeLifecycle(it.lifecycle) }
    }

    /**
     * A listener added twice is kept once, so it never gets duplicate callbacks.
     */
    fun addStateListener(listener: MVKAudioRecordingStateListener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener)
        }
    }

    fun setPermissionsListener(listener: PermissionsCallbackListener) {
        this.permissionsListener = listener
    }

    /**
     * The pending restart is removed first, so a posted runnable cannot start a new recording
     * after teardown. Disposables are cleared last, after the stop and cancel calls have run.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        restartHandler.removeCallbacks(restartRunnable)
        unregisterPhoneReceiver()
        stopAudioRecording()
        cancelVocalisation()
        SpeechToTextSession.release()
        vocalisationDisposables.clear()
        webSocketDisposables.clear()
    }

    /**
     * Unregisters only under the same condition registerPhoneReceiver uses; the
     * IllegalArgumentException from an unregistered receiver is swallowed.
     */
    private fun unregisterPhoneReceiver() {
        if (handlePhoneState && PermissionRequester.hasPermissions(
                context,
                AppPermission.READ_PHONE_STATE
            )
        ) {
            try {
                context.applicationContext.unregisterReceiver(telephonyReceiver)
            } catch (e: IllegalArgumentException) {
                // Thrown if the receiver is not registered
            }
        }
    }

    /**
     * One pulse of vibrationDuration (100 ms): on API 26 and later it uses VibrationEffect at
     * default amplitude, and on older levels the plain duration overload.
     */
    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    vibrationDuration,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(vibrationDuration)
        }
    }

    private fun notifyRequestCancelled() {
        stateListeners.forEach { it.onRequestCancelled() }
    }

    private fun releaseAudioFocus() {
        DeviceHelper.initialize()
    }

    private fun showListening() {
        updateViewState(AudioRecordingViewState.LISTENING)
    }

    private fun showProcessing() {
        updateViewState(AudioRecordingViewState.PROCESSING)
    }

    /**
     * Only TextToSpeechStart maps to VOCALISING; any other event returns the view to IDLE before
     * listeners hear of it.
     */
    private fun handleTextToSpeechEvent(event: TextToSpeechEvent) {
        if (!stopped) {
            if (event is TextToSpeechStart) {
                updateViewState(AudioRecordingViewState.VOCALISING)
            } else {
                updateViewState(AudioRecordingViewState.IDLE)
            }
            notifyVocalisation(event)
        }
    }

    /**
     * On TextToSpeechStop with an unfinished server session, listening restarts at once, which
     * keeps a multi-turn exchange going.
     */
    private fun notifyVocalisation(event: TextToSpeechEvent) {
        when (event) {
            is TextToSpeechStart -> {
                stateListeners.forEach { it.onVocalisationStart() }
            }

            is TextToSpeechStop -> {
                stateListeners.forEach { it.onVocalisationEnd() }
                if (!ttsFinished) startIfEnabled()
            }

            is TextToSpeechSkipped -> {
                stateListeners.forEach { it.onVocalisationSkipped() }
            }

            is TextToSpeechCancelled -> {
                stateListeners.forEach { it.onVocalisationCancelled() }
            }

            is TextToSpeechError -> {
                stateListeners.forEach { it.onVocalisationError() }
            }
        }
    }

    /**
     * Subscribes again only when every subscription was cleared, which keeps events from being
     * doubled.
     */
    private fun resubscribe() {
        if (webSocketDisposables.size() == 0) {
            observeNetwork(context)
            observeWebSocket()
            observeTelephony()
        }
    }

    private fun loadResourceIds() {
        startSoundId = SoundIds.START
        stopSoundId = SoundIds.STOP
    }

    /**
     * On connect, the reset to IDLE or DISABLED is posted to the main looper and applied only when
     * the device is not in a call, the presenter is not offline and neither listening flag is set,
     * so an active session keeps its state. On disconnect the view shows OFFLINE unless disabled.
     * Errors are ignored by the empty handler.
     */
    private fun observeNetwork(context: Context) {
        ConnectivityObserver.observeConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isConnected ->
                if (isConnected) {
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        if (!DeviceHelper.isInCall(context) && !offline && !isListening() && !recorder.isListening()) {
                            if (disabled) {
                                updateViewState(AudioRecordingViewState.DISABLED)
                            } else {
                                updateViewState(AudioRecordingViewState.IDLE)
                            }
                        }
                    }
                } else {
                    if (disabled) {
                        updateViewState(AudioRecordingViewState.DISABLED)
                    } else {
                        updateViewState(AudioRecordingViewState.OFFLINE)
                    }
                }
            }, { })
            .addTo(webSocketDisposables)
    }

    /**
     * skipWhile drops only the leading run of state 0, so a start-up idle cannot overwrite the
     * current view. For emissions 0, 0, 2, 0, only 2 (UNAVAILABLE) and the final 0 are handled.
     */
    private fun observeTelephony() {
        EventBus.observe(EventCallStateChanged::class.java)
            .distinctUntilChanged()
            // Skip the leading idle call states
            .skipWhile { event -> event.callState == 0 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (callState) ->
                if (!offline && !disabled) {
                    // State 0 restores IDLE or OFFLINE from the live connectivity check; any state
                    // besides 0 and 2 leaves the view as it is.
                    when (callState) {
                        0 -> {
                            if (disabled) {
                                updateViewState(AudioRecordingViewState.DISABLED)
                            } else if (!offline) {
                                if (ConnectivityObserver.isNetworkConnected(context)) {
                                    updateViewState(AudioRecordingViewState.IDLE)
                                } else {
                                    updateViewState(AudioRecordingViewState.OFFLINE)
                                }
                            }
                        }

                        2 -> {
                            updateViewState(AudioRecordingViewState.UNAVAILABLE)
                        }
                    }
                }
            }
            .addTo(webSocketDisposables)
    }

    /**
     * Listeners are told of each state before the presenter acts on it. A ConnectionClosedSuccess
     * without a DTO does nothing further.
     */
    private fun observeWebSocket() {
        recorder.stateStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->

                notifyConnectionState(state)

                when (state) {
                    Idle -> {
                        releaseAudioFocus()
                    }

                    Connecting -> {
                        releaseAudioFocus()
                    }

                    Listening -> {
                    }

                    EndOfSpeechDetected -> {
                    }

                    is PartialResult -> {
                        state.partialTextResult?.let { onPartialResult(it) }
                    }

                    is ConnectionClosedSuccess -> {
                        state.textInvokeResultDTO?.let {
                            if (!stopped) {
                                processTextResult(it)
                            } else {
                                onUserCancelled()
                            }
                        }
                    }

                    is ConnectionClosedError -> {
                        // notify is false because notifyConnectionState has already reported this
                        // error to listeners.
                        handleError(state.error, false)
                    }

                    ConnectionClosedByClient -> {
                        releaseAudioFocus()
                    }
                }
            }, {
                // A stream failure never passed through notifyConnectionState, so handleError
                // notifies listeners itself.
                handleError(Throwable("WebSocket error"), true)
            })
            .addTo(webSocketDisposables)
    }

    private fun onMissingPermissions() {
        permissionsListener?.onPermissionsChecked()
    }

    private fun onPartialResult(partialResult: String) {
        releaseAudioFocus()
    }

    private fun onSoundLevelChanged(soundLevel: Int) {
        recordingView?.onSoundLevelChanged(soundLevel)
    }

    /**
     * The stop sound is skipped when a user stop already played it. With notify set, a null error
     * is replaced by a generic one before listeners see it.
     */
    private fun handleError(error: Throwable?, notify: Boolean) {
        if (!pendingStop) playSound(stopSoundId)
        updateViewState(AudioRecordingViewState.IDLE)
        if (notify) notifyConnectionState(
            ConnectionClosedError(
                error ?: Throwable("An unknown error occurred")
            )
        )
    }

    /**
     * The stop sound plays even when stopped is set. The result is spoken only when text results
     * are on, the text is non-blank and either no card id is present or cards are enabled.
     * Example: text "Hi" with card "c1" and cards off gives IDLE, then a restart after 1000 ms if
     * the session is unfinished, or TextToSpeechSkipped if it is finished.
     */
    private fun processTextResult(result: TextInvokeResultDTO) {
        if (!pendingStop) playSound(stopSoundId)
        if (!stopped) {
            // Requires result.session and its finished flag to be non-null.
            ttsFinished = result.session?.finished!!
            if (textResultsEnabled) {
                if (!result.text.isNullOrBlank()) {
                    if (!result.cardId.isNullOrBlank()) {
                        if (cardResultsEnabled) {
                            showProcessing()
                            speakResult(result.text!!, false)
                        } else {
                            updateViewState(AudioRecordingViewState.IDLE)
                            if (!ttsFinished) {
                                restartHandler.postDelayed(restartRunnable, 1000)
                            } else {
                                notifyVocalisation(TextToSpeechSkipped)
                            }
                        }
                    } else {
                        showProcessing()
                        speakResult(result.text!!, false)
                    }
                } else {
                    notifyVocalisation(TextToSpeechSkipped)
                    updateViewState(AudioRecordingViewState.IDLE)
                }
            } else {
                updateViewState(AudioRecordingViewState.IDLE)
                if (!ttsFinished) {
                    restartHandler.postDelayed(restartRunnable, 1000)
                } else {
                    notifyVocalisation(TextToSpeechSkipped)
                }
            }
        }
    }

    /**
     * ttsFinished is forced to true and the delayed restart is removed before anything else, so
     * neither the stop event nor the runnable can restart listening.
     */
    private fun onUserCancelled() {
        ttsFinished = true
        restartHandler.removeCallbacks(restartRunnable)
        cancelVocalisation()
        updateViewState(AudioRecordingViewState.IDLE)
        stopAudioRecording()
        stopSession()
    }

    /**
     * soundEnabled is passed to playResource, while vibration is decided separately by
     * vibrateEnabled. The completion callback is what onWebSocketConnectionOpen depends on.
     */
    private fun playSound(resourceId: Int, onCompletionCallback: (() -> Unit)? = null) {
        val appContext = context.applicationContext

        MediaPlayerHandler.getInstance(appContext)
            .playResource(resourceId, onCompletionCallback, soundEnabled)

        if (vibrateEnabled) {
            vibrate()
        }
    }

    /**
     * Returns silently when there is no network. Recording needs the audio permission or an
     * injected recorder, plus the phone permission when handlePhoneState is set. Clearing both
     * containers empties webSocketDisposables, so resubscribe then rebuilds fresh observers with
     * no duplicates.
     */
    fun startAudioRecording() {
        if (!ConnectivityObserver.isNetworkConnected(context)) {
            return
        }

        if (disabled) {
            updateViewState(AudioRecordingViewState.DISABLED)
            return
        }

        val permissionRequester = PermissionRequester

        val hasAudioPermissions =
            permissionRequester.hasPermissions(context, AppPermission.RECORD_AUDIO)

        val hasPhonePermissions =
            permissionRequester.hasPermissions(context, AppPermission.READ_PHONE_STATE)

        if ((hasAudioPermissions || recorder.getRecorder() != null) && (hasPhonePermissions || !handlePhoneState)) {
            webSocketDisposables.clear()
            vocalisationDisposables.clear()
            resubscribe()
            prepareConnecting()
            pendingStop = false
            recorder.start(requestAudioFocus)
        } else onMissingPermissions()
    }

    /**
     * Acts only while listening. endOfSpeech lets the server finish, and the result still arrives
     * through the state stream.
     */
    fun stopAudioRecording() {
        if (recorder.isListening()) {
            pendingStop = true
            playSound(stopSoundId)
            recorder.endOfSpeech()
        }
    }

    /**
     * The auto-start request in listening is used once, whether or not the start conditions held,
     * and then reset.
     */
    fun setRecordingView(audioRecordingView: MVKAudioRecordingView) {
        this.recordingView = audioRecordingView
        recordingView?.setOnClickListener(clickListener)

        if (listening && !DeviceHelper.isInCall(context) && ConnectivityObserver.isNetworkConnected(
                context
            ) && !disabled
        ) {
            startAudioRecording()
        }

        listening = false
    }

    /**
     * stopped is set before recorder.stop, so a late ConnectionClosedSuccess routes to
     * onUserCancelled instead of being spoken.
     */
    fun stopSession() {
        stopped = true
        if (recorder.isListening()) {
            pendingStop = true
            playSound(stopSoundId)
        }

        recorder.stop()
        notifyRequestCancelled()
    }

    fun setTtsFinished(isFinished: Boolean) {
        ttsFinished = isFinished
    }

    /**
     * Clears the subscriptions before stopping the player, so the speak stream's handlers cannot
     * act on the view afterwards. Listeners get onVocalisationCancelled even when nothing was
     * speaking.
     */
    fun cancelVocalisation() {
        vocalisationDisposables.clear()
        stopped = true
        voiceService.stopSpeaking(true)
        voiceService.release()
        if (!disabled) updateViewState(AudioRecordingViewState.IDLE)
        stateListeners.forEach { it.onVocalisationCancelled() }
        vocalising = false
    }

    /**
     * With text results off, the method reports a skip and restarts at once if the session is
     * unfinished, whereas processTextResult waits 1000 ms. vocaliseRecommendations bypasses
     * stopped, shows VOCALISING immediately and returns to IDLE through the completion lambda. The
     * normal path relies on TTS events instead. A blocked call abandons audio focus with a delay
     * and reports a skip.
     */
    fun speakResult(
        result: String,
        vocaliseRecommendations: Boolean = false
    ) {
        if (!AppConfig.getSettings().isTextResultsEnabled()) {
            notifyVocalisation(TextToSpeechSkipped)
            updateViewState(AudioRecordingViewState.IDLE)
            if (!ttsFinished) {
                startIfEnabled()
            }
            return
        }
        if (!vocalising && (!stopped || vocaliseRecommendations)) {
            vocalising = true
            val speed = AppConfig.getSettings().isSpeedEnabled()
            vocalisationDisposables.add(if (vocaliseRecommendations) {
                updateViewState(AudioRecordingViewState.VOCALISING)
                voiceService.speak(
                    result,
                    speed,
                    requestAudioFocus,
                    { updateViewState(AudioRecordingViewState.IDLE) }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        updateViewState(AudioRecordingViewState.IDLE)
                        notifyVocalisation(TextToSpeechError(it))
                    }
                    .subscribe({ vocalising = false }, { vocalising = false })
            } else {
                voiceService.speak(result, speed, requestAudioFocus, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        updateViewState(AudioRecordingViewState.IDLE)
                        notifyVocalisation(TextToSpeechError(it))
                    }
                    .subscribe({
                        vocalising = false
                    }, {
                        vocalising = false
                    })
            })
        } else {
            AudioFocusHelper.getInstance(context).abandonFocusDelayed()
            notifyVocalisation(TextToSpeechSkipped)
            updateViewState(AudioRecordingViewState.IDLE)
        }
    }

    /**
     * Registers this presenter so its OnLifecycleEvent methods receive that lifecycle's events.
     */
    fun observeLifecycle(lifecycle: androidx.lifecycle.Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * vocalising is set after cancelVocalisation so that speakResult refuses until the next
     * prepareConnecting. The cleared subscriptions are rebuilt by onResume.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (offline) return
        if (recorder.isListening()) {
            stopAudioRecording()
        }
        cancelVocalisation()
        vocalising = true
        webSocketDisposables.clear()
    }

    /**
     * Only the OFFLINE and DISABLED states are restored here; otherwise the view keeps its current
     * state.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (offline) return

        if (!ConnectivityObserver.isNetworkConnected(context))
            updateViewState(AudioRecordingViewState.OFFLINE)
        else if (disabled)
            updateViewState(AudioRecordingViewState.DISABLED)
        if (webSocketDisposables.size() == 0) {
            observeNetwork(context)
            observeWebSocket()
            observeTelephony()
        }
    }

    /**
     * Each automatic restart is tracked as AUDIO_RESTARTED before the normal start checks run.
     */
    private fun startIfEnabled() {
        if (enabled) {
            AppConfig.tracker().track(TrackingEvent.AUDIO_RESTARTED)
            startAudioRecording()
        }
    }

    /**
     * Every view change passes through here, so offline freezes the view until setDisabled(true)
     * clears it.
     */
    private fun updateViewState(state: AudioRecordingViewState) {
        if (offline) return
        recordingView?.setState(state)
    }

    /**
     * The callback runs only after the start sound completes and only if the recorder is listening
     * when the connection opens; otherwise it never runs.
     */
    private fun onWebSocketConnectionOpen(callback: () -> Unit) {
        if (recorder.isListening())
            playSound(startSoundId) {
                showListening()
                callback()
            }
    }

    /**
     * The view is set to OFFLINE before the flag, because once offline is set updateViewState
     * drops all updates.
     */
    fun markOffline() {
        if (disabled) return
        updateViewState(AudioRecordingViewState.OFFLINE)
        offline = true
    }

    /**
     * Registers on the context passed in (the application context from onStart), then sends the
     * same action so the receiver gets an event right away.
     */
    private fun registerPhoneReceiver(context: Context) {
        if (handlePhoneState && PermissionRequester.hasPermissions(
                context,
                AppPermission.READ_PHONE_STATE
            )
        ) {
            val filter = IntentFilter()
            filter.addAction("android.intent.action.READ_PHONE_STATE")
            context.registerReceiver(telephonyReceiver, filter)

            val intent = Intent(filter.getAction(0))
            context.applicationContext.sendBroadcast(intent)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    fun getContext(): Context = context

    fun isTtsFinished() = ttsFinished

    fun isListening() = listening

    fun setAudioRepository(repository: AudioRecorderRepository) {
        recorder.setRecorder(repository)
    }

    /**
     * offline is cleared before the update so that DISABLED is not dropped by updateViewState.
     */
    fun setDisabled(disabled: Boolean) {
        if (disabled) {
            offline = false
            updateViewState(AudioRecordingViewState.DISABLED)
        } else {
            updateViewState(AudioRecordingViewState.IDLE)
        }
        this.disabled = disabled
    }

    /**
     * SessionRegistry.currentToken is dropped only when the previous exchange finished; an
     * unfinished one keeps its token for this start. ttsFinished is then reset until the next
     * result sets it.
     */
    fun prepareConnecting() {
        updateViewState(AudioRecordingViewState.CONNECTING)
        stopped = false
        vocalising = false
        if (ttsFinished) SessionRegistry.currentToken = null
        ttsFinished = true
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    fun onStart() {
        val appContext = context.applicationContext
        registerPhoneReceiver(appContext)
    }

    /**
     * ConnectionClosedByClient and Idle produce no callback, and partial or success states with
     * null payloads notify nobody.
     */
    private fun notifyConnectionState(state: WsConnectionState) {
        when (state) {
            Connecting -> {
                stateListeners.forEach { it.onConnecting() }
            }
            Listening -> {
                stateListeners.forEach { it.onStartListening() }
            }
            EndOfSpeechDetected -> {
                stateListeners.forEach { it.onEndOfSpeechDetected() }
            }
            is PartialResult -> {
                state.partialTextResult?.let { textResult ->
                    stateListeners.forEach { it.onPartialResultAvailable(textResult) }
                }
            }
            is ConnectionClosedSuccess -> {
                state.textInvokeResultDTO?.let { result ->
                    stateListeners.forEach { it.onResultSuccess(result) }
                }
            }
            is ConnectionClosedError -> {
                stateListeners.forEach { it.onResultError(state.error) }
            }
            ConnectionClosedByClient, Idle -> {
            }
        }
    }

}

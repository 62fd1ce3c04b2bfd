/*
 * Drives a voice-recording mic view. It starts and stops the conversation service, turns its
 * connection states into mic states, sounds and listener callbacks, and passes final results to
 * text-to-speech when vocalisation was requested. Three Rx subscriptions (network state, the
 * service result stream and the call-state bus) share compositeDisposable; init starts them, and
 * onResume starts them again only when the composite is empty. Until attachAudioRecordingView
 * supplies a view, mic state changes go nowhere. Once forcedOffline is set, nothing in this class
 * clears it, and it blocks every later setMicState.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.controller

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.welvotra.sdks.smartvoicekitaudiorecorder.AudioRecorderResources
import com.welvotra.sdks.smartvoicekitaudiorecorder.handlers.AudioConnectionStateListener
import com.welvotra.sdks.smartvoicekitaudiorecorder.handlers.AudioRecorderViewClickListener
import com.welvotra.sdks.smartvoicekitaudiorecorder.handlers.AudioRecordingPermissionsHandler
import de.meldalio.mvk.ui.utils.helpers.PermissionsCallbackListener
import soundlevel.SoundLevelListener
import com.welvotra.sdks.smartvoicekitaudiorecorder.handlers.TextToSpeechEventListener
import com.welvotra.sdks.smartvoicekitaudiorecorder.providers.AudioServiceProvider
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.request.AudioConversationService
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.TextToSpeechController
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.AudioRecordingView
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.TextInvokeResult
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.managers.InternetConnectionManager
import com.welvotra.sdks.smartvoicekitcommons.managers.MediaPlayerHandler
import de.meldalio.mvk.ui.utils.helpers.Permission
import com.welvotra.sdks.smartvoicekitcommons.permissions.PermissionUtils
import com.welvotra.sdks.smartvoicekitcommons.receivers.TelephonyReceiver
import com.welvotra.sdks.smartvoicekitcommons.rx.CallStateEvent
import com.welvotra.sdks.smartvoicekitcommons.rx.RxBus
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitcommons.utils.NetworkUtils

import states.ClosedState
import states.ConnectingState
import states.ConnectionState
import states.ErrorCancelledState
import states.ErrorState
import states.ListeningState
import states.PartialResultState
import states.ResultState
import states.TextToSpeechState
import states.VocalisationCancelledState
import states.VocalisationEndState
import states.VocalisationErrorState
import states.VocalisationStartState

import extensions.isColourSupported

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import analytics.AnalyticsEvents

import listeners.AudioRecordingListener

/**
 * delegateVocalisation is fixed at construction. enableVocalisation returns it, and when voice was
 * not requested it decides whether a result shows PROCESSING or IDLE.
 */
class SvkAudioRecordingController(
    private val context: Context,
    private val delegateVocalisation: Boolean
) : LifecycleObserver, VoiceRecordingControl {

    /**
     * Only forceOffline sets this. While it is true, setMicState drops every state, onPause and
     * onResume return at once, and call-state updates are skipped.
     */
    private var forcedOffline = false
    private var view: AudioRecordingView? = null
    /**
     * onUserCancelled sets this and startVoiceRecording clears it. While it is true,
     * text-to-speech events and results neither change the mic nor trigger speech.
     */
    private var userCancelled = false
    private var permissionsRequester: VoiceRecordingControl.PermissionsRequester? = null
    private var clickListener: AudioRecordingView.ClickListener? = null
    private var skin: Skin? = null
    /**
     * Set by enableVocalisation. It decides whether a result is spoken and whether
     * cancelVocalisation cancels the text-to-speech controller.
     */
    private var voiceRequested = false

    /**
     * Fallback requester used when no custom one is set. It asks permissionsHandler for
     * record-audio permission and passes it a lambda that registers the phone-state receiver on
     * the application context.
     */
    private val defaultPermissionsCallbackListener by lazy {
        PermissionsCallbackListener {
            permissionsHandler.askForRecordAudioPermission {
                registerPhoneStateReceiver(context.applicationContext)
            }
        }
    }

    /**
     * Default click handling, used when no custom listener is set. It routes view taps to this
     * controller's start, stop, cancel-vocalisation, missing-permission and user-cancel handlers.
     */
    private val defaultAudioRecorderViewClickListener by lazy {
        AudioRecorderViewClickListener(
            context,
            ::startVoiceRecording,
            ::stopVoiceRecording,
            ::cancelVocalisation,
            ::onMissingPermissions,
            ::onUserCancelled
        )
    }

    private val permissionsHandler by lazy { AudioRecordingPermissionsHandler(context) }

    /**
     * Passed unchanged to every playSound call.
     */
    private var interruptible = true
    /**
     * Stays -1 until updateResources picks the skin-specific resource, which init does before
     * anything else.
     */
    private var startSound = -1
    private var endSound = -1
    private val soundListeners = arrayListOf<AudioRecordingListener>()
    /**
     * The service gets its sound-level and connection-open callbacks at construction, so
     * onSoundLevelChanged and onWebSocketConnectionOpen are wired before init subscribes to
     * resultSubject.
     */
    private val audioConversationService: AudioConversationService =
        AudioServiceProvider.instance.serviceFactory().conversationService().apply {
            setCallback(SoundLevelListener(::onSoundLevelChanged))
            setListener(AudioConnectionStateListener(::onWebSocketConnectionOpen))
        }
    /**
     * Every text-to-speech event goes through handleTextToSpeechEvent.
     */
    private val ttsController: TextToSpeechController =
        AudioServiceProvider.instance.serviceFactory().ttsServiceFactory().apply {
            setCallback(TextToSpeechEventListener(::handleTextToSpeechEvent))
        }
    private val telephonyReceiver = TelephonyReceiver()
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private val recordAudioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        private val readPhoneStatePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
        // RECORD_AUDIO followed by READ_PHONE_STATE; onMissingPermissions requests both together.
        private val allPermissions = recordAudioPermissions.plus(readPhoneStatePermissions)
    }

    /**
     * updateResources runs first, so the sound ids come from SdkConfig.skin before any
     * subscription can reach playSound. All three subscriptions are added to compositeDisposable.
     */
    init {
        updateResources()
        observeInternetConnection(context)
        observeAudioConnectionState()
        observeCallState()
    }

    private fun clickListenerOrDefault() = clickListener ?: defaultAudioRecorderViewClickListener

    private fun permissionsRequesterOrDefault() =
        permissionsRequester ?: defaultPermissionsCallbackListener

    /**
     * VocalisationStartState shows VOCALISING, and any other state returns the mic to IDLE before
     * listeners get the matching callback. After a user cancel, both steps are skipped.
     */
    private fun handleTextToSpeechEvent(it: TextToSpeechState) {
        if (!userCancelled) {
            setMicState(if (it is VocalisationStartState) MicViewState.VOCALISING else MicViewState.IDLE)
            notifyTextToSpeechListeners(it)
        }
    }

    /**
     * A skin from an attached view takes precedence over SdkConfig.skin. DARK selects the dark
     * start and end sounds, and any other value selects the defaults.
     */
    private fun updateResources() {
        startSound = when (skin ?: SdkConfig.skin) {
            Skin.DARK -> AudioRecorderResources.darkStartSound
            else -> AudioRecorderResources.startSound
        }
        endSound = when (skin ?: SdkConfig.skin) {
            Skin.DARK -> AudioRecorderResources.darkEndSound
            else -> AudioRecorderResources.endSound
        }
    }

    /**
     * The when has no else branch, so a text-to-speech state outside these four reaches no
     * listener.
     */
    private fun notifyTextToSpeechListeners(state: TextToSpeechState) {
        when (state) {
            VocalisationStartState -> soundListeners.forEach { it.onVocalisationStart() }
            VocalisationEndState -> soundListeners.forEach { it.onVocalisationEnd() }
            VocalisationCancelledState -> soundListeners.forEach { it.onVocalisationCancelled() }
            is VocalisationErrorState -> soundListeners.forEach { it.onVocalisationError() }
        }
    }

    /**
     * A partial or final result whose text or result is null is skipped for each listener through
     * return@forEach, so no listener receives null. ClosedState and ErrorCancelledState are not
     * forwarded at all.
     */
    private fun notifyConnectionStateListeners(state: ConnectionState) {
        when (state) {
            ConnectingState -> soundListeners.forEach { it.onConnecting() }
            ListeningState -> soundListeners.forEach { it.onStartListening() }
            is PartialResultState -> soundListeners.forEach {
                it.onPartialResultAvailable(state.text ?: return@forEach)
            }
            is ResultState -> soundListeners.forEach {
                it.onResult(state.result ?: return@forEach)
            }
            is ErrorState -> soundListeners.forEach { it.onResultError(state.error) }
        }
    }

    /**
     * Going offline sets OFFLINE at once. Coming online posts a re-check to the main looper, and
     * the mic returns to IDLE only if NetworkUtils also reports online and the controller is not
     * forced offline. Stream errors go to LogErrorConsumer.
     */
    private fun observeInternetConnection(context: Context) {
        InternetConnectionManager.onlineState(context)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ isOnline ->
                if (isOnline) {
                    Handler(Looper.getMainLooper()).post {
                        if (!NetworkUtils.isOffline(context) && !forcedOffline) {
                            setMicState(MicViewState.IDLE)
                        }
                    }
                } else {
                    setMicState(MicViewState.OFFLINE)
                }
            }, LogErrorConsumer.instance)
            .addTo(compositeDisposable)
    }

    /**
     * distinctUntilChanged drops consecutive equal events, and skipWhile drops leading events with
     * status 0 until the first non-zero one arrives; after that every event passes. For statuses
     * 0, 2, 0 the first 0 is skipped, giving OFFLINE then IDLE. Other statuses change nothing.
     */
    private fun observeCallState() {
        RxBus
            .listen(CallStateEvent::class.java)
            .distinctUntilChanged()
            .skipWhile(ZeroStatusPredicate.instance)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!forcedOffline) {
                    when (it.status) {
                        0 -> if (!forcedOffline) setMicState(MicViewState.IDLE)
                        2 -> setMicState(MicViewState.OFFLINE)
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    /**
     * Each state is first forwarded to listeners and then handled here. Closed, connecting,
     * partial and cancelled states only call FailureReporter, a result goes to onResult, and an
     * ErrorState calls onError with notify false because listeners already have it. A stream
     * failure has not reached listeners, so it goes to onError with notify true. A null text or
     * result returns from the lambda before any handling.
     */
    private fun observeAudioConnectionState() {
        audioConversationService.resultSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ audioConnectionState ->
                notifyConnectionStateListeners(audioConnectionState)
                when (audioConnectionState) {
                    ClosedState -> FailureReporter.report()
                    ConnectingState -> reportConnecting()
                    ListeningState -> {}
                    is PartialResultState -> onPartialResult(audioConnectionState.text ?: return@subscribe)
                    is ResultState -> onResult(audioConnectionState.result ?: return@subscribe)
                    is ErrorState -> onError(audioConnectionState.error, false)
                    ErrorCancelledState -> FailureReporter.report()
                }
            }, {
                onError(Throwable("WebSocket error"), true)
            })
            .addTo(compositeDisposable)
    }

    private fun reportConnecting() {
        FailureReporter.report()
    }

    private fun onMissingPermissions() {
        permissionsRequesterOrDefault().request(*allPermissions)
    }

    private fun onPartialResult(text: String) {
        FailureReporter.report()
    }

    /**
     * Plays the end sound and resets the mic to IDLE. Listeners hear of the error only when notify
     * is true, with a generic Throwable standing in for a null error.
     */
    private fun onError(error: Throwable?, notify: Boolean) {
        playSound(endSound)
        setMicState(MicViewState.IDLE)
        if (notify) notifyConnectionStateListeners(ErrorState(error ?: Throwable("An unknown error occurred")))
    }

    /**
     * When not cancelled, the outcome follows this order. If voice was not requested, the mic
     * shows PROCESSING when delegateVocalisation is set, otherwise IDLE. If the text is null or
     * blank, the mic shows IDLE. Otherwise it shows PROCESSING and the text is spoken. The end
     * sound plays in every case, including after a user cancel.
     */
    private fun onResult(result: TextInvokeResult) {
        if (!userCancelled) {
            when {
                !voiceRequested -> if (delegateVocalisation) showProcessing() else setMicState(MicViewState.IDLE)
                result.text.isNullOrBlank() -> setMicState(MicViewState.IDLE)
                else -> {
                    showProcessing()
                    speak(result.text!!)
                }
            }
        }
        playSound(endSound)
    }

    /**
     * Releases and stops the service, cancels text-to-speech and resets the mic. Setting the flag
     * first keeps results that arrive later from updating the mic or being spoken.
     */
    private fun onUserCancelled() {
        userCancelled = true
        audioConversationService.release()
        audioConversationService.stop()
        ttsController.cancel(true)
        setMicState(MicViewState.IDLE)
    }

    /**
     * The service hands in a callback that runs only after the start sound finishes, together with
     * the switch to LISTENING. If the service is not recording, neither the sound nor the callback
     * happens.
     */
    private fun onWebSocketConnectionOpen(onSoundCompletionCallback: () -> Unit) {
        if (audioConversationService.isRecording) {
            playSound(startSound) {
                showListening()
                onSoundCompletionCallback()
            }
        }
    }

    /**
     * Every sound plays through the MediaPlayerHandler instance for the application context, and
     * the completion callback is optional.
     */
    private fun playSound(resId: Int, onPlaybackCompletionCallback: (() -> Unit)? = null) {
        MediaPlayerHandler.getInstance(context.applicationContext)
            .playResource(resId, onPlaybackCompletionCallback, interruptible)
    }

    private fun showListening() = setMicState(MicViewState.LISTENING)

    private fun showProcessing() = setMicState(MicViewState.PROCESSING)

    /**
     * The single gate for mic states: nothing reaches the view when forced offline or when no view
     * is attached.
     */
    private fun setMicState(state: MicViewState) {
        if (forcedOffline) return
        view?.setState(state)
    }

    private fun setSkin(s: Skin) {
        skin = s
        updateResources()
    }

    /**
     * Acts only when READ_PHONE_STATE is granted. It registers telephonyReceiver for the filter's
     * one action on the given context and then broadcasts that same action once.
     */
    private fun registerPhoneStateReceiver(context: Context) {
        if (PermissionUtils.hasPermission(context, Permission.READ_PHONE_STATE)) {
            val intentFilter = IntentFilter().apply { addAction("android.intent.action.READ_PHONE_STATE") }
            context.registerReceiver(telephonyReceiver, intentFilter)
            context.applicationContext.sendBroadcast(Intent(intentFilter.getAction((0))))
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example when permission was granted after onStart. That case is logged instead of
     * propagated.
     */
    private fun unregisterPhoneStateReceiver() {
        if (PermissionUtils.hasPermission(context, Permission.READ_PHONE_STATE)) {
            try {
                context.applicationContext.unregisterReceiver(telephonyReceiver)
            } catch (e: IllegalArgumentException) {
                Log.e("SVK", e.message ?: e.localizedMessage)
            }
        }
    }

    /**
     * Sound levels from the service callback go straight to the view, bypassing the forcedOffline
     * gate in setMicState.
     */
    fun onSoundLevelChanged(soundLevel: Int) {
        view?.onSoundLevelChanged(soundLevel)
    }

    /**
     * Text-to-speech is cancelled only when voice was requested, but the analytics event, the
     * reset to IDLE and the listener callbacks happen on every call.
     */
    fun cancelVocalisation() {
        if (voiceRequested) ttsController.cancel(true)
        SdkConfig.AnalyticsTracker.tracker().track(AnalyticsEvents.VocalisationCancelled.instance)
        setMicState(MicViewState.IDLE)
        soundListeners.forEach(AudioRecordingListener::onVocalisationCancelled)
    }

    /**
     * The state is set before the flag, so FORCED_OFFLINE itself passes the gate in setMicState
     * and every later state is blocked.
     */
    override fun forceOffline() {
        setMicState(MicViewState.FORCED_OFFLINE)
        forcedOffline = true
    }

    /**
     * userCancelled is cleared before the online check, so even a start refused while offline ends
     * the cancelled state. When offline, the mic state is left unchanged.
     */
    override fun startVoiceRecording() {
        userCancelled = false
        if (!InternetConnectionManager.isOnline(context)) {
            Log.e("AudioRecordController", "Cannot start voice recording in offline mode")
            return
        }
        setMicState(MicViewState.CONNECTING)
        audioConversationService.start()
    }

    /**
     * A listener already present by equality is not added a second time.
     */
    override fun addListener(listener: AudioRecordingListener) {
        if (!soundListeners.contains(listener)) soundListeners.add(listener)
    }

    /**
     * The view gets the custom or default click listener, and adopting its skin re-selects the
     * start and end sounds.
     */
    override fun attachAudioRecordingView(audioRecordingView: AudioRecordingView) {
        view = audioRecordingView
        audioRecordingView.setOnClickListener(clickListenerOrDefault())
        setSkin(audioRecordingView.skin)
    }

    /**
     * The returned value is the constructor flag, whatever enabled is.
     */
    override fun enableVocalisation(enabled: Boolean): Boolean {
        voiceRequested = enabled
        return delegateVocalisation
    }

    override fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.a(this)
    }

    fun speak(result: String) {
        ttsController
            .vocalise(result, isVoiceEnabled = SdkConfig.AnalyticsTracker.isVoiceEnabled())
            .D(RxSchedulers.io())
            .u(RxSchedulers.mainThread())
            .j {
                // Resets the mic and gives listeners a VocalisationErrorState built from the
                // received value.
                setMicState(MicViewState.IDLE)
                notifyTextToSpeechListeners(VocalisationErrorState(it))
            }
            .z()
    }

    /**
     * Only stops the service; mic changes come from the states it emits afterwards.
     */
    fun stopVoiceRecording() {
        audioConversationService.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unregisterPhoneStateReceiver()
        compositeDisposable.d()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (forcedOffline) return
        // Recording is stopped and text-to-speech cancelled only if the service is recording;
        // otherwise the mic state is left as it is.
        if (audioConversationService.isRecording) {
            audioConversationService.stop()
            ttsController.cancel(true)
            setMicState(MicViewState.IDLE)
        }
        compositeDisposable.d()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (forcedOffline) return
        // OFFLINE is shown when NetworkUtils reports offline or the context's isColourSupported is
        // false.
        if (NetworkUtils.isOffline(context) || !context.isColourSupported) {
            setMicState(MicViewState.OFFLINE)
        }
        // The three subscriptions are recreated only when the composite holds none, so resuming
        // with live subscriptions adds no second set.
        if (compositeDisposable.size() == 0) {
            observeInternetConnection(context)
            observeAudioConnectionState()
            observeCallState()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Registration is attempted on every start, and only when READ_PHONE_STATE is granted.
        registerPhoneStateReceiver(context.applicationContext)
    }
}

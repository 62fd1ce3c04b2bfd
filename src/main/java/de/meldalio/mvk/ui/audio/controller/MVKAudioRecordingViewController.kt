/*
 * Wraps an AudioRecordingPresenter built from the constructor arguments and hands every public
 * call except setListening straight to it, so callers talk to this class instead of the presenter.
 * The wrapper keeps no logic of its own. What each call does is decided by the presenter method it
 * maps to, and that method's name often differs from the wrapper's, for example startListening
 * calls cancelVocalisation. The listening, phone-state and audio-focus flags are read once, when
 * the presenter is created.
 */
package de.meldalio.mvk.ui.audio.controller

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.speech2.AudioRecordingPresenter
import de.meldalio.mvk.core.source.local.repository.audio.AudioRecorderRepository
import de.meldalio.mvk.ui.audio.MVKAudioRecordingStateListener
import de.meldalio.mvk.ui.audio.views.MVKAudioRecordingView
import de.meldalio.mvk.ui.utils.helpers.PermissionsCallbackListener

class MVKAudioRecordingViewController(
    private val context: Context,
    isListening: Boolean = false,
    handlePhoneState: Boolean = true,
    requestAudioFocus: Boolean = true,
    private val lifecycleOwner: LifecycleOwner? = null
) {

    /**
     * These three fields start from the constructor arguments. The presenter below is given their
     * values only once, at construction.
     */
    private var listening: Boolean = isListening
    private var handlePhoneState = handlePhoneState
    private var requestAudioFocus = requestAudioFocus

    /**
     * Created once per controller. Later changes to the fields above are not passed on to it.
     */
    private var delegate = AudioRecordingPresenter(
        context,
        listening,
        handlePhoneState,

        requestAudioFocus,
        lifecycleOwner
    )

    fun addStateListener(listener: MVKAudioRecordingStateListener) {
        delegate.addStateListener(listener)
    }

    fun addPermissionsListener(listener: PermissionsCallbackListener) {
        delegate.setPermissionsListener(listener)
    }

    fun attachView(audioRecordingView: MVKAudioRecordingView) {
        delegate.setRecordingView(audioRecordingView)
    }

    /**
     * Forwards to the presenter's cancelVocalisation, not to a method named after listening.
     */
    fun startListening() {
        delegate.cancelVocalisation()
    }

    /**
     * Forwards to the presenter's markOffline.
     */
    fun stopListening() {
        delegate.markOffline()
    }

    fun setEnabled(isEnabled: Boolean) {
        delegate.setEnabled(isEnabled)
    }

    /**
     * Returns whatever the presenter's isTtsFinished reports.
     */
    fun isActive(): Boolean {
        return delegate.isTtsFinished()
    }

    /**
     * Forwards to the presenter's prepareConnecting.
     */
    fun release() {
        delegate.prepareConnecting()
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        delegate.observeLifecycle(lifecycle)
    }

    fun setAudioRepository(audioRepository: AudioRecorderRepository) {
        delegate.setAudioRepository(audioRepository)
    }

    /**
     * Passes the flag unchanged to the presenter's setDisabled.
     */
    fun setAudioFocus(isEnabled: Boolean) {
        delegate.setDisabled(isEnabled)
    }

    /**
     * Only the local field changes here. Nothing in this class passes the new value to the
     * presenter.
     */
    fun setListening(value: Boolean) {
        this.listening = value
    }


    /**
     * The text and the vocaliseRecommendations flag, false by default, both go to speakResult.
     */
    fun sendResult(result: String, vocaliseRecommendations: Boolean = false) {
        delegate.speakResult(result, vocaliseRecommendations)
    }

    fun reset() {
        delegate.stopAudioRecording()
    }

    /**
     * Each of these four lifecycle methods forwards the matching callback to the presenter's
     * method of the same name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        delegate.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        delegate.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        delegate.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        delegate.onStart()
    }

    /**
     * Forwards the muted flag to the presenter's setTtsFinished.
     */
    fun setMuted(value: Boolean) {
        delegate.setTtsFinished(value)
    }
}

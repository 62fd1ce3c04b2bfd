/*
 * Maps a click on the audio button to one of the injected callbacks according to the current
 * AudioRecordingViewState. Microphone permission is checked first, so without it no state callback
 * runs. IDLE is further gated on call and recorder availability.
 */
package de.meldalio.mvk.ui.audio.views

import android.content.Context
import app.device4.DeviceHelper
import extensions.showToast
import app.chat.AppPermission
import app.chat.PermissionRequester
import app.prefs.AudioRecordChecker
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

/**
 * Used to control the behaviour of the button when the user clicks.
 */
class AudioStateClickListener(private val context: Context,
    private val onIdleState: () -> Unit,
    private val onListeningState: () -> Unit,
    private val onVocalisingState: () -> Unit,
    private val onMissingPermissions: () -> Unit,
    private val onUserCancelled: () -> Unit
    ) : MVKClickListener {
    
    override fun onClick(state: AudioRecordingViewState) {
        if (PermissionRequester.hasPermissions(context, AppPermission.RECORD_AUDIO)) {
            when (state) {
                // Inactive states fire no callback and only re-run DeviceHelper.initialize().
                AudioRecordingViewState.DISABLED, AudioRecordingViewState.OFFLINE, AudioRecordingViewState.UNAVAILABLE -> {
                    DeviceHelper.initialize();
                }
                AudioRecordingViewState.IDLE -> {
                    // Starting is refused with a toast while a call is active or
                    // AudioRecordChecker reports that recording is impossible.
                    if (!DeviceHelper.isInCall(context) && AudioRecordChecker.canRecordAudio()) {
                        onIdleState()
                    } else {
                        context.showToast(StringResources.recordingUnavailable)
                    }
                }
                // Clicking while connecting or while processing both cancel through the same
                // onUserCancelled callback.
                AudioRecordingViewState.CONNECTING -> {
                    onUserCancelled()
                }
                AudioRecordingViewState.LISTENING -> {
                    onListeningState()
                }
                AudioRecordingViewState.PROCESSING -> {
                    onUserCancelled()
                }
                AudioRecordingViewState.VOCALISING -> {
                    onVocalisingState()
                }
            }
        } else {
            onMissingPermissions()
        }
    }

}

/*
 * Forwards playback calls to a SpeechController that Koin injects lazily. speak picks streaming or
 * non-streaming synthesis and returns the controller's Completable.
 */
package app.speech2

import app.speech.SpeechController
import app.speech.SpeechListener
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpeechPlayer : KoinComponent {

    private val service: SpeechController by inject()

    fun stopSpeaking(abandonAudioFocus: Boolean) {
        service.cancelPlayback(abandonAudioFocus)
    }

    fun setCallback(callback: SpeechListener?) {
        service.setListener(callback)
    }

    /**
     * Release calls the controller's stopSpeaking rather than cancelPlayback, so no audio-focus
     * flag is passed.
     */
    fun release() {
        service.stopSpeaking()
    }

    fun speak(text: String, useStreaming: Boolean, requestAudioFocus: Boolean, endAction: (() -> Unit)?): Completable = if (useStreaming) {
        service.streamAudioData(text, requestAudioFocus, endAction)
    } else {
        service.vocalise(text, requestAudioFocus, endAction)
    }
}

/*
 * Implements VoiceEventListener with empty bodies, so every view, event and error is discarded.
 */
package app.state2

class NoOpVoiceEventListener: VoiceEventListener {
    override fun onView(view: UiState) {
    }

    override fun onEvent(event: VoiceEvent) {
    }

    override fun onError(errorMVK: VoiceError) {
    }
}

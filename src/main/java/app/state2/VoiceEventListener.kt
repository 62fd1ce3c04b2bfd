/*
 * Receives UI state changes, VoiceEvent instances and VoiceError reports, with one callback for
 * each.
 */
package app.state2

interface VoiceEventListener {
    fun onView(view: UiState)
    fun onEvent(event: VoiceEvent)
    fun onError(errorMVK: VoiceError)
}

/*
 * States the mic view moves between, driving icon, animation and click routing.
 */
package de.meldalio.mvk.ui.audio.views

enum class AudioRecordingViewState {
    IDLE,
    CONNECTING,
    LISTENING,
    PROCESSING,
    VOCALISING,
    OFFLINE,
    UNAVAILABLE,
    DISABLED
}

/*
 * Receives mic clicks in every state except OFFLINE, UNAVAILABLE and DISABLED.
 */
package de.meldalio.mvk.ui.audio.views

interface MVKClickListener {
    fun onClick(state: AudioRecordingViewState)
}

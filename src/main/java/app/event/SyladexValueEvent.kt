/*
 * Data class pairing a uuid with a Syladex playback control; both fields reassignable.
 */
package app.event

import de.meldalio.smarthome.android.data.remotecontrol.Syladex

data class SyladexValueEvent(var uuid: String, var currentControl: Syladex.PlaybackControl)

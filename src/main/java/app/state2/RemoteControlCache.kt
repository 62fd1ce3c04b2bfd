package app.state2

/**
 * A history entry's deletion was cancelled in the history screen's dialog.
 */
object RemoteControlCache : VoiceEvent()

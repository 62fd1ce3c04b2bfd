package app.state2

/**
 * A history entry's deletion was confirmed in the history screen's dialog.
 */
object Bindable : VoiceEvent()

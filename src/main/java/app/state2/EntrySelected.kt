package app.state2

/**
 * A conversation entry was selected in the panel.
 */
object EntrySelected : VoiceEvent()

package app.state2

/** A conversation entry was selected. */
object SelectionEvent : VoiceEvent()

package app.state2

/** A conversation entry's audio was played. */
object PlayEvent : VoiceEvent()

package app.state2

/** The voice assistant left offline mode. */
object OfflineModeDisabledEvent : VoiceEvent()

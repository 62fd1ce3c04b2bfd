package app.state2

/** The voice assistant was switched to offline mode. */
object OfflineModeEnabledEvent : VoiceEvent()

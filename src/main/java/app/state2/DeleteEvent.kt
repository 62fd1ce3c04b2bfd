package app.state2

/** Delete was chosen from an entry's menu. */
object DeleteEvent : VoiceEvent()

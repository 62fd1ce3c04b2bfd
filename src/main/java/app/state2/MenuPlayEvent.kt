package app.state2

/** Play was chosen from an entry's menu. */
object MenuPlayEvent : VoiceEvent()

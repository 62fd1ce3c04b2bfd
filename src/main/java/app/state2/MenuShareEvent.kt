package app.state2

/** Share was chosen from an entry's menu. */
object MenuShareEvent : VoiceEvent()

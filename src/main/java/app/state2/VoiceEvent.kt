package app.state2

/*
 * Events reported to a [VoiceEventListener].
 */
sealed class VoiceEvent

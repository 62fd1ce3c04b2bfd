package app.state2

/*
 * An event that happens when playback stops.
 */
object PlaybackStopped : VoiceEvent()

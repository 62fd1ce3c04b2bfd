package app.state2

/*
 * An event that happens when playback has started.
 */
object PlaybackStarted : VoiceEvent()

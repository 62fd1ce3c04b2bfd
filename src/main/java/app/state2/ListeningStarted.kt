package app.state2

/*
 * An event that happens when listening has started.
 */
object ListeningStarted : VoiceEvent()

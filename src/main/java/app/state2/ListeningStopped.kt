package app.state2

/*
 * An event that happens when listening stops.
 */
object ListeningStopped : VoiceEvent()

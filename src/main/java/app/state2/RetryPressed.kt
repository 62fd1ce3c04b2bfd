package app.state2

/*
 * An event that happens when a retry button is pressed.
 */
object RetryPressed : VoiceEvent()

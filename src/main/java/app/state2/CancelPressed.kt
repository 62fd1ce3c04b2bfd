package app.state2

/*
 * An event that happens when the cancel button is pressed.
 */
object CancelPressed : VoiceEvent()

package app.state2

/*
 * An event that happens when the submit button is pressed.
 */
object SubmitPressed : VoiceEvent()

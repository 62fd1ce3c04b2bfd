package app.state2

/*
 * An event that happens when the help button is pressed.
 */
object HelpPressed : VoiceEvent()

package app.state2

/*
 * An event that happens when the screen has been opened.
 */
object ScreenOpened : VoiceEvent()

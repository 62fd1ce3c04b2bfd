package app.state2

/**
 * The history screen has been shown.
 */
object PageTitle : VoiceEvent()

package app.state2

/*
 * An event that happens when the settings screen has been opened.
 */
object SettingsOpened : VoiceEvent()

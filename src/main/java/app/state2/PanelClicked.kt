package app.state2

/**
 * The conversation panel's background was clicked.
 */
object PanelClicked : VoiceEvent()

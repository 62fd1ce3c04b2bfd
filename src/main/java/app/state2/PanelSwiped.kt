package app.state2

/**
 * The conversation panel was swiped.
 */
object PanelSwiped : VoiceEvent()

package app.state2

/**
 * Deletion of a conversation entry was requested from its context menu.
 */
object DeleteRequested : VoiceEvent()

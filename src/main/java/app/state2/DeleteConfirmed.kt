package app.state2

/**
 * Deletion of a conversation entry was confirmed.
 */
object DeleteConfirmed : VoiceEvent()

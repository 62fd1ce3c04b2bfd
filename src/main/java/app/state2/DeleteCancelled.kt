package app.state2

/**
 * Deletion of a conversation entry was cancelled.
 */
object DeleteCancelled : VoiceEvent()

package app.state2

/*
 * An event that happens when the conversation has been cleared.
 */
object ConversationCleared : VoiceEvent()

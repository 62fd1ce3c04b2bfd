package app.state2

/*
 * A UI state that represents when the conversation entries are shown.
 */
object ConversationView2 : UiState()

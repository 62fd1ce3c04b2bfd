package app.state2

/*
 * An event that happens when a conversation entry has been selected or unselected by the user.
 */
data class ConversationItemSelectionChange(
    val isSelected: Boolean
) : VoiceEvent()

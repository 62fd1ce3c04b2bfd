package app.state2

/*
 * An event that happens when a conversation time group has been selected or unselected by the user.
 */
data class ConversationTimeGroupSelectionChange(
    val isSelected: Boolean
) : VoiceEvent()

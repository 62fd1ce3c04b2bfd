package app.state2

/*
 * An event that happens when a conversation source has been selected or unselected by the user.
 */
data class SourceSelected(
    val sourceName: String
) : VoiceEvent()

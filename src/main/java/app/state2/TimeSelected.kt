package app.state2

/*
 * An event that happens when a time group has been selected or unselected by the user.
 */
data class TimeSelected(
    val timeName: String
) : VoiceEvent()

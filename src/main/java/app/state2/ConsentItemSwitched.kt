package app.state2

/*
 * An event that happens when consent switch has been changed.
 */
data class ConsentItemSwitched(
    val itemId: String,
    val enabled: Boolean
) : VoiceEvent()

package app.state2

/*
 * An event that happens when a "show more" button on a consent item has been pressed.
 */
data class ConsentItemShowMorePressed(
    val itemId: String
) : VoiceEvent()

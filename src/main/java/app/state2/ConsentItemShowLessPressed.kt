package app.state2

/*
 * An event that happens when a "show less" button on a consent item has been pressed.
 */
data class ConsentItemShowLessPressed(
    val itemId: String
) : VoiceEvent()

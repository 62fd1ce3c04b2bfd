package app.state2

/** An agreement's text was expanded. */
data class ShowMoreAgreementEvent(
    val itemId: String
) : VoiceEvent()

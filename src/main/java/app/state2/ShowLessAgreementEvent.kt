package app.state2

/** An agreement's text was collapsed. */
data class ShowLessAgreementEvent(
    val itemId: String
) : VoiceEvent()

package app.state2

/** An agreement was switched on or off. */
data class AgreementCheckedEvent(
    val itemId: String,
    val enabled: Boolean
) : VoiceEvent()

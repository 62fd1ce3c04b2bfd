package app.state2

/** A consent item in the compact list was expanded. */
data class CompactConsentItemShowMorePressed(
    val itemId: String
) : VoiceEvent()

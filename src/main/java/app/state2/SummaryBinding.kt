package app.state2

/** A consent item in the compact list was switched (the compact twin of ConsentItemSwitched, under the name its poster uses). */
data class SummaryBinding(
    val itemId: String,
    val enabled: Boolean
) : VoiceEvent()

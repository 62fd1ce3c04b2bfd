package app.state2

/** A link of a live skill's action card was opened. */
data class LiveSkillActionEvent(
    val skillId: String,
    val url: String
) : VoiceEvent()

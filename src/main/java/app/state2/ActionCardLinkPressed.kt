/*
 * Voice event holding the skillId and url strings; equality compares both fields.
 */
package app.state2

data class ActionCardLinkPressed(
        val skillId: String,
        val url: String
) : VoiceEvent()

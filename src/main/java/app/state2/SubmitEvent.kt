/*
 * Singleton voice event carrying nothing; identity is its only distinction.
 */
package app.state2

object SubmitEvent : VoiceEvent()

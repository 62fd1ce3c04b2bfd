/*
 * Singleton voice event with no fields; references are always identical.
 */
package app.state2

object RefreshEvent : VoiceEvent()

/*
 * Singleton voice event with no data; instances compare by identity.
 */
package app.state2

object CancelEvent : VoiceEvent()

/*
 * Singleton voice event holding no data, compared by identity.
 */
package app.state2

object OpenEvent : VoiceEvent()

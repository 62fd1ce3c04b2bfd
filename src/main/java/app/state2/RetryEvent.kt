/*
 * Stateless singleton voice event, shared as one object everywhere.
 */
package app.state2

object RetryEvent : VoiceEvent()

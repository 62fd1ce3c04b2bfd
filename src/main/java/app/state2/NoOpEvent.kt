/*
 * Singleton voice event without fields, shared as a single instance.
 */
package app.state2

object NoOpEvent : VoiceEvent()

/*
 * Data-free singleton voice event; one shared instance program-wide.
 */
package app.state2

object ReadyEvent : VoiceEvent()

/*
 * Stateless singleton voice event; there is exactly one DismissEvent instance.
 */
package app.state2

object DismissEvent : VoiceEvent()

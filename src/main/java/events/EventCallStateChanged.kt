package events

/**
 * [PlayerEvent] signalling that the call state changed
 *
 * @property callState The call state change
 */
data class EventCallStateChanged(val callState: Int?) : PlayerEvent()

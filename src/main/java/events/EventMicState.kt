package events

/**
 * [PlayerEvent] signalling that the microphone button's state was set
 *
 * @property state Name of the recording view's new state
 */
data class MicStateEvent(val state: String) : PlayerEvent()

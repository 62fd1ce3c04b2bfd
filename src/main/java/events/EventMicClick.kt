package events

/**
 * [PlayerEvent] signalling that the microphone button was clicked
 *
 * @property state Name of the recording view's state at the click
 */
data class MicClickEvent(val state: String) : PlayerEvent()

package events

/**
 * [PlayerEvent] signalling that the context menu is opened or closed
 *
 * @property isOpen Flag indicating whether it is open
 */
data class EventContextMenuOpened(val isOpen: Boolean) : PlayerEvent()

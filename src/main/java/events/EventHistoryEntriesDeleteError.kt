package events

/**
 * [PlayerEvent] indicating that the entry deletion failed
 *
 */
data class EventHistoryEntriesDeleteError(val message: String) : PlayerEvent()

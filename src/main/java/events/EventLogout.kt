package events

/**
 * [PlayerEvent] indicating user logout occurred
 *
 * @property isLogout True if user has logged out and false otherwise
 */
data class EventLogout(val isLogout: Boolean) : PlayerEvent()

package events

/**
 * Common base of the app event types
 *
 */
sealed class PlayerEvent

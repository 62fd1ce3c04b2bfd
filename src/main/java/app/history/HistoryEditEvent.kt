package app.history

/**
 * Different types of edit events, that can be performed on history
 */

sealed class HistoryEditEvent

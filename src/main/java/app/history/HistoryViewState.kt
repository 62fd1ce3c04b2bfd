package app.history

/**
 * Different states that history ui layer can be in
 */

sealed class HistoryViewState

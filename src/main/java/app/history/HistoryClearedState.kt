package app.history

/**
 * This state, signals that there is no data available
 */

object HistoryClearedState : HistoryViewState()

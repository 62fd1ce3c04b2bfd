package app.history

// Idle state, no data has been loaded yet
object HistoryIdleState : HistoryViewState()

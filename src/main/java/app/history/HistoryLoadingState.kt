package app.history

// Loading state that signals some work is being done in the background

data class HistoryLoadingState(val timestamp: Long) : HistoryViewState()

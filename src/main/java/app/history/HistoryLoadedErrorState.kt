package app.history

/**
 * This state, signals an error has occurred
 * @param error an object containing information about the error
 */

data class HistoryLoadedErrorState(val error: Throwable) : HistoryViewState()

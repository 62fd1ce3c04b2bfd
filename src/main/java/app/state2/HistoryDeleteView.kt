package app.state2

/**
 * The history delete screen is shown.
 */
object HistoryDeleteView : UiState()

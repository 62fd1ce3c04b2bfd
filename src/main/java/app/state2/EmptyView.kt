package app.state2

/*
 * An empty UI state.
 */
object EmptyView : UiState()

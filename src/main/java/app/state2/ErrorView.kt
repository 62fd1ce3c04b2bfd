package app.state2

/*
 * A UI state that represents when an error happens.
 */
object ErrorView : UiState()

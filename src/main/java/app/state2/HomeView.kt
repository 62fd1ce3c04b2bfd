package app.state2

/*
 * A UI state that represents the home page, i.e. not listening or answering to user request.
 */
object HomeView : UiState()

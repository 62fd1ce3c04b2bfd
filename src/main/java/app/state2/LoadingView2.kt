package app.state2

/*
 * A UI state where the conversation entries are being loaded.
 */
object LoadingView2 : UiState()

/*
 * Data-free singleton UI state; only one LoadingState instance exists.
 */
package app.state2

object LoadingState : UiState()

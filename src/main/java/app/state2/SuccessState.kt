/*
 * Singleton UI state without data; one shared instance exists.
 */
package app.state2

object SuccessState : UiState()

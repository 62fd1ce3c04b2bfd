/*
 * Singleton UI state with no fields; compare it by identity.
 */
package app.state2

object HiddenState : UiState()

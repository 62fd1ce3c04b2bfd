/*
 * Stateless singleton UI state; any two references are the same object.
 */
package app.state2

object OfflineState : UiState()

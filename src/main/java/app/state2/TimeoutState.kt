/*
 * Data-free singleton UI state; every reference is the same object.
 */
package app.state2

object TimeoutState : UiState()

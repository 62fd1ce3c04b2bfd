/*
 * Stateless singleton UI state; every reference points to one object.
 */
package app.state2

object ErrorState : UiState()

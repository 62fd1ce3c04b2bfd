/*
 * Singleton UI state carrying no data, matched by identity in checks.
 */
package app.state2

object EmptyState : UiState()

/*
 * Enumerates the welcome screen's modes: empty, loading, content, error and selected.
 */
package app.welcome

sealed class ScreenState {
    object EmptyState : ScreenState()
    object LoadingState : ScreenState()
    object ContentState : ScreenState()
    object ErrorState : ScreenState()
    object SelectedState : ScreenState()

}

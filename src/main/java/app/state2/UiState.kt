/*
 * Sealed root of the screen states; InitialState nests inside, others are top-level objects.
 */
package app.state2

sealed class UiState {
    object InitialState : UiState()
}

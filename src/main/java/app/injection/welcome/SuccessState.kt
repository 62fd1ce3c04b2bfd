/*
 * Two outcomes: with recommendations, or empty.
 */
package app.injection.welcome

enum class SuccessState {
    TYPE_RECOMMENDATIONS,
    TYPE_EMPTY
}

/*
 * Three display states for an add button: visible, hidden or disabled.
 */
package app.automation3

enum class AddButtonState {
    VISIBLE, HIDDEN, DISABLED
}

/*
 * Carries a boolean delete result together with the id it concerns.
 */
package app.automation3

data class AutomationDeleteState(
    val deleteState: Boolean,
    val deletedId: String
)

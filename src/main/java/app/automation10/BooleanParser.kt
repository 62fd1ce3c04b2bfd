/*
 * Turns a loose value into a Boolean: Booleans pass through, strings match yes, true, on or 1 in
 * any case, and everything else is false.
 */
package app.automation10

import java.util.Locale

object BooleanParser {
    private val TRUE_VALUES = listOf("yes", "true", "on", "1")

    fun isTruthy(bool: Any?): Boolean {
        return when (bool) {
            null -> false
            is Boolean -> bool
            is String -> TRUE_VALUES.contains(bool.lowercase(Locale.getDefault()))
            else -> false
        }
    }
}

package app.command

/**
 * Value checkers
 */
object ValueChecks {

    /**
     * Verify if device state is on
     */
    fun isOn(value: String): Boolean {
        // Case is ignored, so "ON" and "On" also count as on.
        return value.equals("on", ignoreCase = true)
    }

    /**
     * Verify if a value is neither empty nor an empty list
     */
    fun isPresent(value: String): Boolean {
        // A value of "[]" is the text of an empty list and counts as absent, like the empty
        // string.
        return value.isNotEmpty() && value != "[]"
    }
}

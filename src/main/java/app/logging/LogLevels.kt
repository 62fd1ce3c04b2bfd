/*
 * Two-way lookup between level names and numbers, from 0 for no logging to 5 for verbose; higher
 * numbers mean more detail.
 */
package app.logging

object LogLevels {
    @JvmStatic
    val levelByName: HashMap<String, Int> = hashMapOf(
        "no_log" to 0,
        "error" to 1,
        "warn" to 2,
        "info" to 3,
        "debug" to 4,
        "verbose" to 5
    )

    @JvmStatic
    val nameByLevel: HashMap<Int, String> = hashMapOf(
        0 to "no_log",
        1 to "error",
        2 to "warn",
        3 to "info",
        4 to "debug",
        5 to "verbose"
    )
}

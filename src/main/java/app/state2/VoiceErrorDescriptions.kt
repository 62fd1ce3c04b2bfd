/*
 * Returns a Throwable's message, else its localized message, else an empty string.
 */
package app.state2

fun Throwable.analyticsDescription(): String {
    val msg = message ?: localizedMessage ?: ""
    return msg
}

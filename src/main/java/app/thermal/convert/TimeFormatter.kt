/*
 * Turns a four-digit string such as "0730" into "07:30"; any other input gives an empty string.
 */
package app.thermal.convert

class TimeFormatter {
    fun formatTime(time: String): String {
        if (4 == time.length && "\\d{4}".toRegex().matches(time)) {
            val hours = time.substring(0, 2)
            val minutes = time.substring(2)
            return String.format("%s:%s", hours, minutes)
        }
        return ""
    }
}

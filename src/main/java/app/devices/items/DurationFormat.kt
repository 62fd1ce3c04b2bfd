/*
 * Formats seconds as minutes:seconds, e.g. 125.0 gives "2:05"; null gives "".
 */
package app.devices.items

fun Double?.formatDuration() = when (this) {
    null -> ""
    else -> "${(this / 60).toInt()}:${(this % 60).toInt().toString().padStart(2, '0')}"
}

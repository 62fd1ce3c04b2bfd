package app.automation10

private fun Int.wholeHours(): Int = this / 3600

private fun Int.minutesOfHour(): Int = (this % 3600) / 60

/**
 * Adds 59 seconds before dividing to round up, e.g. 3661 s gives 2 min with 1 h; 3599 s wraps to 0
 * min, not 60.
 */
private fun Int.roundedMinutesOfHour(): Int = ((this + 59) % 3600) / 60

/**
 * Formats remaining time in seconds as label <xx>h <yy>min, minutes rounded up
 */
fun Int.formatRemainingTime(t: Translator): String {
    // Under one hour after rounding only minutes are shown, e.g. 125 s gives "3 min" in translated form.
    val hours = (this + 59).wholeHours()
    return if (hours > 0) {
        t.translate("wg_time_h", hours.toString()) + " " +
            t.translate("wg_time_min", roundedMinutesOfHour().toString())
    } else {
        t.translate("wg_time_min", roundedMinutesOfHour().toString())
    }
}

fun Int.formatPercent(): String {
    return "$this%"
}

fun Int.formatTemperature(): String {
    return "$this°C"
}

/**
 * Unlike formatRemainingTime, minutes are truncated, e.g. 3661 s gives 1 h 1 min.
 */
fun Int.formatDuration(t: Translator): String {
    return if (wholeHours() > 0) {
        t.translate("wg_time_h", wholeHours().toString()) + " " +
                t.translate("wg_time_min", minutesOfHour().toString())
    } else {
        t.translate("wg_time_min", minutesOfHour().toString())
    }
}

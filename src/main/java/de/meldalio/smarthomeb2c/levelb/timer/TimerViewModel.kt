/*
 * Holds the remaining seconds for the timer screen and derives the display mode and the
 * hour/minute/second split from them. setDuration is the only writer, and it must run before
 * viewMode is read, because viewMode is lateinit.
 */
package de.meldalio.smarthomeb2c.levelb.timer

import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit

class TimerViewModel : ViewModel() {
    enum class TimerMode {
        MODE_SET_DURATION, MODE_REMAINING_TIME
    }

    lateinit var viewMode: TimerMode
    private var remainingSeconds: Long = 0

    fun getDuration(): Long {
        return remainingSeconds
    }

    fun getHours(): Long {
        return TimeUnit.SECONDS.toHours(remainingSeconds)
    }

    fun getMinutes(): Long {
        // Minutes left after whole hours are removed, e.g. 3725 s: 3725 − 3600 = 125 gives 2.
        return TimeUnit.SECONDS.toMinutes(remainingSeconds - getHours().hoursToSeconds())
    }

    fun getSeconds(): Long {
        return TimeUnit.SECONDS.toSeconds(remainingSeconds - getHours().hoursToSeconds() - getMinutes().minutesToSeconds())
    }

    fun setDuration(duration: Long) {
        // Zero selects set-duration mode; any other value selects remaining-time mode.
        viewMode = if (0L == duration) {
            TimerMode.MODE_SET_DURATION
        } else {
            TimerMode.MODE_REMAINING_TIME
        }
        remainingSeconds = duration
    }

    fun formatTime(): String {
        // Each part is padded to at least two digits, e.g. 3725 s gives 01:02:05.
        return String.format("%02d:%02d:%02d", getHours(), getMinutes(), getSeconds())
    }

    private fun Long.hoursToSeconds(): Long {
        return TimeUnit.HOURS.toSeconds(this)
    }

    private fun Long.minutesToSeconds(): Long {
        return TimeUnit.MINUTES.toSeconds(this)
    }
}

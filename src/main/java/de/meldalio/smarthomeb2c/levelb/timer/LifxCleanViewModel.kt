/*
 * Stores a timer duration in whole seconds and splits it into the hours, minutes and seconds shown
 * on screen. setDuration is the only way to change totalSeconds, and it also sets the view mode.
 * It must run before viewMode is read, because a lateinit property throws until it is assigned.
 */
package de.meldalio.smarthomeb2c.levelb.timer

import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit

class LifxCleanViewModel : ViewModel() {

    lateinit var viewMode: ViewMode

    enum class ViewMode {
        MODE_SET_DURATION, MODE_REMAINING_TIME
    }

    var totalSeconds: Long = 0
        private set

    val hours: Long
        get() = TimeUnit.SECONDS.toHours(totalSeconds)

    val minutes: Long
        get() = TimeUnit.SECONDS.toMinutes(totalSeconds - hoursToSeconds(hours))

    val seconds: Long
        get() = TimeUnit.SECONDS.toSeconds(
            totalSeconds - hoursToSeconds(hours) - minutesToSeconds(
                minutes
            )
        )

    private fun hoursToSeconds(hours: Long): Long {
        return TimeUnit.HOURS.toSeconds(hours)
    }
    private fun minutesToSeconds(minutes: Long): Long {
        return TimeUnit.MINUTES.toSeconds(minutes)
    }

    /**
     * For 3725 seconds this gives hours 1, minutes (3725 - 3600) / 60 = 2 and seconds 125 - 120 =
     * 5, so it returns 01:02:05.
     */
    fun formatTime(): String {
        return String.format(
            "%02d:%02d:%02d",
            hours,
            minutes,
            seconds
        )
    }

    fun setDuration(duration: Long) {
        if (0L == duration) {
            viewMode = ViewMode.MODE_SET_DURATION
        } else {
            viewMode = ViewMode.MODE_REMAINING_TIME
        }
        totalSeconds = duration
    }
}

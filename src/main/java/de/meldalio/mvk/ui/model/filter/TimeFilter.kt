/*
 * Turns each fixed time box into epoch milliseconds in local time. Both getters start from now,
 * shift the calendar for the constant, then snap to the first or last second of that day, so NONE,
 * THIS_WEEK and THIS_MONTH end tonight.
 */
package de.meldalio.mvk.ui.model.filter

import java.util.Calendar

/**
 * Represents a set of fixed time-boxes or none. [getStartTimeMillis] and [getEndTimeMillis]
 * give the time interval depending on the filter.
 */
enum class TimeFilter {
    NONE, TODAY, YESTERDAY, THIS_WEEK, THIS_MONTH, LAST_MONTH;

    fun getStartTimeMillis(): Long {
        val calendar = Calendar.getInstance()
        when (this) {
            NONE -> calendar.add(Calendar.YEAR, -20)
            TODAY -> {}
            YESTERDAY -> calendar.add(Calendar.DATE, -1)
            // Seven days back from today, not the start of the calendar week.
            THIS_WEEK -> calendar.add(Calendar.DATE, -7)
            THIS_MONTH -> calendar.set(Calendar.DATE, 1)
            LAST_MONTH -> {
                calendar.add(Calendar.MONTH, -1)
                calendar.set(Calendar.DATE, 1)
            }
        }

        // set to beginning of day
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar.timeInMillis
    }

    fun getEndTimeMillis(): Long {
        val calendar = Calendar.getInstance()
        when (this) {
            TODAY -> {}
            YESTERDAY -> calendar.add(Calendar.DATE, -1)
            LAST_MONTH -> {
                calendar.add(Calendar.MONTH, -1)
                // The month is moved first, so getActualMaximum returns that month's length, for
                // example 30 in a 30-day month.
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
            }
            else -> {}
        }

        // set to end of day
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        return calendar.timeInMillis
    }
}

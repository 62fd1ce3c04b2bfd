/*
 * Turns each filter into a local-time millisecond range from a fresh Calendar on every read: start
 * is midnight of its first day, end is 23:59:59 of its last.
 */
package com.welvotra.sdks.smartvoicekitcommons.enums

import java.util.Calendar

enum class TimeFilter {
    NONE, TODAY, YESTERDAY, THIS_WEEK, THIS_MONTH, LAST_MONTH;

    /**
     * NONE reaches back twenty years; TODAY keeps today; THIS_WEEK starts seven days back, so on
     * the 10th it starts on the 3rd.
     */
    val startTimeMillis: Long
        get() {
            val instance: Calendar = Calendar.getInstance()
            when (this) {
                NONE -> instance.add(Calendar.YEAR, -20)
                YESTERDAY -> instance.add(Calendar.DAY_OF_MONTH, -1)
                THIS_WEEK -> instance.add(Calendar.DAY_OF_MONTH, -7)
                THIS_MONTH -> instance.set(Calendar.DAY_OF_MONTH, 1)
                LAST_MONTH -> {
                    instance.add(Calendar.MONTH, -1)
                    instance.set(Calendar.DAY_OF_MONTH, 1)
                }
                else -> {}
            }
            instance.set(Calendar.HOUR_OF_DAY, 0)
            instance.set(Calendar.MINUTE, 0)
            instance.set(Calendar.SECOND, 0)
            return instance.timeInMillis
        }

    /**
     * Only YESTERDAY and LAST_MONTH move the end; every other filter ends today.
     */
    val endTimeMillis: Long
        get() {
            val instance: Calendar = Calendar.getInstance()
            when (this) {
                YESTERDAY -> instance.add(Calendar.DAY_OF_MONTH, -1)
                LAST_MONTH -> {
                    instance.add(Calendar.MONTH, -1)
                    // Read after the month shift, so it gives that month's real length, e.g. 29
                    // for a leap-year February.
                    instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH))
                }
                else -> {}
            }
            instance.set(Calendar.HOUR_OF_DAY, 23)
            instance.set(Calendar.MINUTE, 59)
            instance.set(Calendar.SECOND, 59)
            return instance.timeInMillis
        }

}

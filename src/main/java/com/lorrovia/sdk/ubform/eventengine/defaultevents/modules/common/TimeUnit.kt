/*
 * Units for time-spent conditions. fromType parses exact strings such as "minute" and throws
 * NoSuchElementException for any other.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

enum class TimeUnit(val type: String) {
    NONE(""),
    SECOND("second"),
    MINUTE("minute"),
    HOUR("hour"),
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year");

    companion object {
        fun fromType(value: String) = values().first { it.type == value }
    }
}

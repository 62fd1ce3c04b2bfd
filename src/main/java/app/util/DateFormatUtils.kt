package app.util

import app.util.format.formatIsoDate
import app.util.format.parseMillis
import java.util.Date

/**
 * ISO date text for the conversation history, through the formats of app.util.format.
 */
object DateFormatUtils {
    fun toIsoString(timestamp: Long): String = Date(timestamp).formatIsoDate()

    /**
     * Null or unparseable input gives the current time, as parseMillis does.
     */
    fun toEpochMillis(date: String?): Long = date.parseMillis()
}

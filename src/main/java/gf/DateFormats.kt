package gf

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

// Timestamps of the voice assistant's history and conversation: ISO-8601 in UTC on the wire, the user's date and
// time formats on screen.

object DateFormatUtils {
    private val TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    private val TIMESTAMP_COMPACT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

    @JvmStatic
    fun formatTimestamp(millis: Long): String = TIMESTAMP.format(Instant.ofEpochMilli(millis))

    @JvmStatic
    fun formatTimestampCompact(millis: Long): String = TIMESTAMP_COMPACT.format(Instant.ofEpochMilli(millis))

    @JvmStatic
    fun formatRequestTimestamp(millis: Long): String = formatTimestamp(millis)

    @JvmStatic
    fun format(date: Date): String = formatTimestamp(date.time)

    /** The epoch milliseconds of an ISO-8601 timestamp with an offset or 'Z'. */
    @JvmStatic
    fun parseTimestamp(timestamp: String?): Long = OffsetDateTime.parse(timestamp).toInstant().toEpochMilli()

    @JvmStatic
    fun formatDate(date: Date, context: Context): String = DateFormat.getDateFormat(context).format(date)

    @JvmStatic
    fun formatDateTime(date: Date, context: Context): String =
        DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)

    /** Local midnight of the day the epoch milliseconds fall on, as epoch milliseconds. */
    @JvmStatic
    fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)
}

fun Date.asString(): String = DateFormatUtils.format(this)

fun Date.formatDate(context: Context): String = DateFormatUtils.formatDate(this, context)

fun Date.formatDateTime(context: Context): String = DateFormatUtils.formatDateTime(this, context)

fun formatWithMillis(millis: Long): String = DateFormatUtils.formatTimestamp(millis)

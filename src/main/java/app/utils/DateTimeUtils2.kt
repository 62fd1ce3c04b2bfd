package app.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The current time in the units and forms that the SDK code stores, and ISO-8601 time stamps. */
object DateTimeUtils2 {
    private const val ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    private fun isoFormat() = SimpleDateFormat(ISO_FORMAT, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /** Epoch milliseconds. */
    @JvmStatic
    fun currentMillis(): Long = System.currentTimeMillis()

    /** Epoch milliseconds. */
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Epoch milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** Epoch milliseconds. */
    @JvmStatic
    fun currentTimeStamp(): Long = System.currentTimeMillis()

    /** Epoch seconds. */
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis() / 1000

    /** Epoch seconds. */
    @JvmStatic
    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    /** Now as an ISO-8601 UTC time stamp. */
    @JvmStatic
    fun currentTimeString(): String = isoFormat().format(Date())

    /** Now as an ISO-8601 UTC time stamp. */
    @JvmStatic
    fun currentTimestamp(): String = isoFormat().format(Date())

    /** An ISO-8601 UTC time stamp, with or without milliseconds, as epoch seconds; 0 for text that does not parse. */
    @JvmStatic
    fun parseTimestamp(timestamp: String): Long {
        for (format in listOf(isoFormat(), SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US))) {
            format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return (format.parse(timestamp)?.time ?: 0L) / 1000
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return 0L
    }
}

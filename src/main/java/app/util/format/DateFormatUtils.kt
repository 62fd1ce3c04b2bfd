/*
 * Converts between dates, epoch milliseconds and text. The ISO-style helpers format and parse
 * through the shared UTC formatters in SupportedDateFormats. The display helpers instead build a
 * new SimpleDateFormat on each call, in the device locale and the default time zone, and choose
 * 24-hour or 12-hour time from the user's setting. formatRelativeDate picks a display form by
 * comparing the date with the current moment through the Calendar helpers below.
 */
package app.util.format

import app.resources.ids.StringIds
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.format.DateFormat
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats in UTC with the NO_MILLIS pattern, giving text shaped like yyyy-MM-ddTHH:mm:ss followed
 * by a literal Z.
 */
fun Date.formatIsoDate(): String = try {
    SupportedDateFormats.NO_MILLIS.format(this)
} catch (_: ParseException) {
    try {
        SupportedDateFormats.MILLIS_TIMEZONE.format(this)
    } catch (_: ParseException) {
        try {
            SupportedDateFormats.MILLIS.format(this)
        } catch (_: ParseException) {
            try {
                SupportedDateFormats.NO_MILLIS_V2.format(this)
            } catch (_: ParseException) {
                ""
            }
        }
    }
}

/**
 * The checks run in order and the first match wins, so a time today reads as the today string plus
 * the time. A date in the current week that is neither today nor yesterday shows its weekday name.
 * Each branch builds a fresh Date() as now.
 */
fun Date.formatRelativeDate(context: Context): String = when {
    isSameDay(Date()) -> "${context.getString(StringIds.today)}, ${formatTime(context)}"
    isYesterday(Date()) -> "${context.getString(StringIds.yesterday)}, ${formatTime(context)}"
    isSameWeek(Date()) -> formatWeekdayTime(context)
    isSameYear(Date()) -> formatDayMonthTime(context)
    else -> formatDateMedium(context)
}

/**
 * Gives the time only, for example 14:05 on a 24-hour device or 02:05 PM otherwise, in the default
 * time zone.
 */
fun Date.formatTime(context: Context): String {
    val timeFormat = getTimeFormatPattern(context)
    return SimpleDateFormat(timeFormat, getDeviceLocale()).format(this)
}

/**
 * Day, short month name and four-digit year, then the time; formatRelativeDate uses this for dates
 * outside the current year.
 */
fun Date.formatDateMedium(context: Context): String {
    val timeFormat = getTimeFormatPattern(context)
    return SimpleDateFormat("dd MMM yyyy, $timeFormat", getDeviceLocale()).format(this)
}

fun Date.formatWeekdayTime(context: Context): String {
    val timeFormat = getTimeFormatPattern(context)
    return SimpleDateFormat("EEEE, $timeFormat", getDeviceLocale()).format(this)
}

fun Date.formatDayMonthTime(context: Context): String {
    val timeFormat = getTimeFormatPattern(context)
    return SimpleDateFormat("dd MMMM, $timeFormat", getDeviceLocale()).format(this)
}

fun Long.millisToDate(): Date = Date(this)

/**
 * SimpleDateFormat accepts a Number here and treats it as epoch milliseconds, so the receiver is
 * formatted in UTC with the NO_MILLIS pattern. blankDate, the current time as Date.toString(), is
 * the last fallback.
 */
fun Long.formatTimestamp(): String {
    val blankDate = Date().toString()
    return try {
        SupportedDateFormats.NO_MILLIS.format(this)
    } catch (_: ParseException) {
        try {
            SupportedDateFormats.NO_MILLIS_V2.format(this)
        } catch (_: ParseException) {
            try {
                SupportedDateFormats.MILLIS_TIMEZONE.format(this)
            } catch (_: ParseException) {
                try {
                    SupportedDateFormats.MILLIS.format(this)
                } catch (_: ParseException) {
                    blankDate
                }
            }
        }
    }
}

/**
 * Tries the four shared formats in order and keeps the first that parses. A null receiver, or text
 * that no format accepts, yields the current time rather than null.
 */
internal fun String?.parseDate(): Date {
    var date: Date? = Date()
    this?.let {
        try {
            date = SupportedDateFormats.NO_MILLIS.parse(it)
        } catch (e: ParseException) {
            try {
                date = SupportedDateFormats.MILLIS_TIMEZONE.parse(it)
            } catch (e: ParseException) {
                try {
                    date = SupportedDateFormats.MILLIS.parse(it)
                } catch (e: ParseException) {
                    try {
                        date = SupportedDateFormats.NO_MILLIS_V2.parse(it)
                    } catch (_: ParseException) {

                    }
                }
            }
        }
    }

    return date ?: Date()
}

/**
 * Epoch milliseconds of parseDate, so null or unreadable text gives the current time in
 * milliseconds.
 */
internal fun String?.parseMillis() = parseDate().time

/**
 * Formats the epoch milliseconds in UTC with the NO_MILLIS pattern, like formatTimestamp.
 */
fun Long.formatServerTime(): String {
    val blankDate = Date().toString()
    return try {
        SupportedDateFormats.NO_MILLIS.format(this)
    } catch (_: ParseException) {
        try {
            SupportedDateFormats.MILLIS_TIMEZONE.format(this)
        } catch (_: ParseException) {
            try {
                SupportedDateFormats.MILLIS.format(this)
            } catch (e: ParseException) {
                try {
                    SupportedDateFormats.NO_MILLIS_V2.format(this)
                } catch (e: ParseException) {
                    blankDate
                }
            }
        }
    }
}

/**
 * Reads the system configuration, not the app's. On API 24 and later it takes the first entry of
 * the locale list, and before that the single locale field.
 */
fun getDeviceLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales[0]
    } else {
        Resources.getSystem().configuration.locale
    }
}

/**
 * Follows the user's 24-hour setting; aa adds the AM/PM marker.
 */
fun getTimeFormatPattern(context: Context): String {
    return if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm aa"
}

/**
 * True when this date's day of year is exactly one less than that of date within the same calendar
 * year; formatRelativeDate passes now as date.
 */
fun Date.isYesterday(date: Date): Boolean {
    val cal1 = Calendar.getInstance()
    val cal2 = Calendar.getInstance()
    cal1.time = this
    cal2.time = date

    return cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR) == -1 &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}

fun Date.isSameDay(date: Date): Boolean {
    val cal1 = Calendar.getInstance()
    val cal2 = Calendar.getInstance()
    cal1.time = this
    cal2.time = date
    return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}

/**
 * Week numbers come from the default Calendar, whose first day of week and week rules depend on
 * the default locale.
 */
fun Date.isSameWeek(date: Date): Boolean {
    val cal1 = Calendar.getInstance()
    val cal2 = Calendar.getInstance()
    cal1.time = this
    cal2.time = date
    return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR) &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}

fun Date.isSameYear(date: Date): Boolean {
    val cal1 = Calendar.getInstance()
    val cal2 = Calendar.getInstance()
    cal1.time = this
    cal2.time = date
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}

/**
 * Uses English month and day names and the default time zone. dateFormat must be a valid
 * SimpleDateFormat pattern, or the constructor throws IllegalArgumentException.
 */
fun Long.formatWithPattern(dateFormat: String): String {
    val sdf: Format = SimpleDateFormat(dateFormat, Locale.ENGLISH)
    return try {
        sdf.format(this)
    } catch (e: ParseException) {
        Date().toString()
    }
}

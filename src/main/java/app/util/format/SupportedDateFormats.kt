/*
 * Holds four shared English-locale formatters, all in UTC, that DateFormatUtils tries in turn to
 * parse and format ISO-style timestamps. They differ only in fraction digits and in whether the
 * zone is a literal Z or a parsed zone.
 */
package app.util.format

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object SupportedDateFormats {
    val MILLIS_TIMEZONE =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val MILLIS =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val NO_MILLIS =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val NO_MILLIS_V2 =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
}

/*
 * Formats millisecond timestamps as day.month and 24-hour time labels, and tells whether a
 * timestamp falls on today's or tomorrow's date in the default time zone.
 */
package heating.ui

import org.joda.time.DateTime
import android.text.format.DateFormat
import java.util.Calendar
import java.util.Locale

class DateLabelFormatter {

  /**
   * Both format methods set and read this one Calendar, so calls on the same instance must not
   * overlap across threads.
   */
  private val calendar: Calendar = Calendar.getInstance(Locale.getDefault())

  fun formatDate(timestamp: Long): String {
    calendar.timeInMillis = timestamp
    return DateFormat.format("dd.MM", calendar).toString()
  }

  fun formatTime(timestamp: Long): String {
    calendar.timeInMillis = timestamp
    return DateFormat.format("HH:mm", calendar).toString()
  }

  fun isToday(timestamp: Long): Boolean {
    val day = DateTime(timestamp).toLocalDate()
    val today = DateTime().toLocalDate()

    return day.isEqual(today)
  }

  fun isTomorrow(timestamp: Long): Boolean {
    val day = DateTime(timestamp).toLocalDate()
    // The day is added to the local date, so a timestamp at 00:30 on the next day counts as
    // tomorrow.
    val tomorrow = DateTime().toLocalDate().plusDays(1)

    return day.isEqual(tomorrow)
  }
}

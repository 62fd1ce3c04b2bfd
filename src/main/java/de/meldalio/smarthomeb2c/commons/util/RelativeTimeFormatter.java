/*
 * Turns a device timestamp into a relative label. formatRelativeTime keeps the later of its two
 * times and marks whether that was the first one; formatTime then picks a bucket in order: unknown
 * for non-positive times, now, one minute, minutes below an hour, today or yesterday with an H:mm
 * time, otherwise a dd.MM date with time. DateTimeUtils supplies the minute distance and
 * RelativeTimeTexts builds each label from the future flag.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.text.format.DateFormat;

import java.util.Calendar;

public class RelativeTimeFormatter {
  private final DateTimeUtils dateTimeUtils;
  private final RelativeTimeTexts labels;

  public RelativeTimeFormatter(DateTimeUtils dateTimeUtils, RelativeTimeTexts labels) {
    this.dateTimeUtils = dateTimeUtils;
    this.labels = labels;
  }

  public String formatRelativeTime(long timestamp, long lastUpdated) {

    // For example, timestamp 2000 and lastUpdated 1000 give true and use 2000; equal times give
    // false and use lastUpdated.
    boolean isUpdateTimeInFuture = timestamp > lastUpdated;

    long relevantTimestamp = isUpdateTimeInFuture ? timestamp : lastUpdated;

    return formatTime(relevantTimestamp, isUpdateTimeInFuture);
  }

  private String formatTime(long deviceUpdateTime, boolean isUpdateTimeInFuture) {
    // A missing or unset time has no meaningful relative form
    if (deviceUpdateTime <= 0) {
      return labels.formatUnknown();
    }

    long minutesSince = dateTimeUtils.minutesSince(deviceUpdateTime);
    if (minutesSince == 0) {
      return labels.formatNow(isUpdateTimeInFuture);
    }

    if (minutesSince == 1) {
      return labels.formatOneMinute(isUpdateTimeInFuture);
    }

    if (minutesSince < 60) {
      return labels.formatMinutes(isUpdateTimeInFuture, minutesSince);
    }

    Calendar currentDate = Calendar.getInstance();
    Calendar date = toCalendar(deviceUpdateTime);

    String time = DateFormat.format("H:mm", deviceUpdateTime).toString();
    String shortDate = DateFormat.format("dd.MM", deviceUpdateTime).toString();

    if (currentDate.get(Calendar.YEAR) == date.get(Calendar.YEAR)
        && currentDate.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
      return labels.formatToday(isUpdateTimeInFuture, time);
    }

    // Stepping a calendar back one day also matches across a year boundary, such as 1 January
    // against 31 December.
    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DAY_OF_YEAR, -1);
    if (yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR)
        && yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
      return labels.formatYesterday(isUpdateTimeInFuture, time);
    }

    return labels.formatDate(isUpdateTimeInFuture, shortDate, time);
  }

  private Calendar toCalendar(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);

    return calendar;
  }
}

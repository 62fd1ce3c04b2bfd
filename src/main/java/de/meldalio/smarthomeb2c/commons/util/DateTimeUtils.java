/*
 * Formats, parses and compares dates, times, durations and weekday sets for display, mostly
 * against the device clock and time zone. Language-dependent output goes through getLocale, which
 * asks the LanguageResolver. Weekday indexes run from 0 for Monday to 6 for Sunday, so
 * getTodayIndex, getWeekdayNames, getWeekdayName and formatWeekdays agree with each other. Only
 * isSurveyDue reads and writes preferences.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;
import android.text.format.DateUtils;

import de.meldalio.networking.MomentOfDayConfigType;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    private StringUtils stringUtils;
    private LanguageResolver localeResolver;

    public DateTimeUtils(StringUtils stringUtils, LanguageResolver localeResolver) {
        this.stringUtils = stringUtils;
        this.localeResolver = localeResolver;
    }

    /**
     * Moves the instant forward by the zone's raw offset, plus its DST saving when the moved time
     * falls in daylight time, so printing it as UTC shows the zone's wall clock. For a zone one
     * hour ahead with no DST, 12:00 UTC then reads 13:00 in UTC.
     */
    private Calendar toTimeZoneCalendar(long time, String timeZoneId) {
        final TimeZone timezone = TimeZone.getTimeZone(timeZoneId);
        final Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.MILLISECOND, timezone.getRawOffset());
        if (timezone.inDaylightTime(calendar.getTime())) {
            calendar.add(Calendar.MILLISECOND, timezone.getDSTSavings());
        }
        return calendar;
    }

    /**
     * getEpochMillis is the epoch at local midnight, so this adds the local offset. minutesSince
     * adds it to both operands, where it cancels out.
     */
    private long offsetFromEpoch(long timestamp) {
        return timestamp + getEpochMillis();
    }

    private int toHours(int minutes) {
        return minutes / 60;
    }

    private String hoursAndMinutesToString(int hours, int minutes) {
        return hours * 60 + minutes + "";
    }

    /**
     * Four zero-padded digits with no separator, e.g. 5 and 30 give "0530".
     */
    private String formatHhMm(int hours, int minutes) {
        return String.format(Locale.getDefault(), "%02d%02d", hours, minutes);
    }

    /**
     * Only German gets its own locale; every other resolved language, "nl" or "it" included,
     * formats with US conventions.
     */
    private Locale getLocale() {
        if (localeResolver.getLanguageCode().equals("de")) {
            return Locale.GERMAN;
        } else {
            return Locale.US;
        }
    }

    public static Date nowPlusSeconds(int plusSeconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.SECOND, plusSeconds);
        return cal.getTime();
    }

    /**
     * clear() drops every field, milliseconds included, so the result is exactly local midnight of
     * the epoch, e.g. -3600000 in a zone one hour ahead.
     */
    private long getEpochMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
        return c.getTimeInMillis();
    }

    /**
     * Adds one to the truncated minute count: 90 s ahead gives 2, 30 s ahead gives 1, and 90 s in
     * the past gives 0 because the division truncates toward zero. date must not be null.
     */
    public static long minutesUntil(Date date) {
        final long futureMillis = date.getTime();
        final long diffMillis = futureMillis - System.currentTimeMillis();
        final long diffMinutes = diffMillis / 60000L + 1;
        return diffMinutes;
    }

    /**
     * 125 s left gives "02:05", and minutes are not capped, so 3725 s gives "62:05". Null gives
     * "", and so does any date a full second or more in the past; up to a second past still prints
     * "00:00".
     */
    public static String formatCountdown(Date date) {
        if (date != null) {
            final long futureMillis = date.getTime();
            final long diffMillis = futureMillis - System.currentTimeMillis();
            final long seconds = diffMillis / 1000L;
            if (seconds < 0) {
                return "";
            }
            final long minutes = seconds / 60L;
            final long remSeconds = seconds % 60L;
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, remSeconds);
        } else {
            return "";
        }
    }

    /**
     * Collapses each run of consecutive indexes into "first - last", e.g. [0, 1, 2, 4] gives
     * "Monday - Wednesday, Friday" in English. A list of seven entries returns the every-day
     * string without checking its content, and an empty list returns "". The list is expected in
     * ascending order.
     */
    public String formatWeekdays(Context context, List<Integer> weekdays, boolean short_) {

        if (weekdays.size() == 7) {
            return context.getString(R.string.every_day);
        }

        List<String> mergedWeekdays = new ArrayList<>();

        // Empty means no run is open; while a run grows, it holds the name of the run's first day.
        String startPeriodDay = "";
        String endPeriodDay;

        for (int i = 0; i < weekdays.size(); i++) {
            if (!startPeriodDay.isEmpty()) {
                // Closes the open run at the end of the list, or when the next index is not
                // exactly one higher.
                if (i == weekdays.size() - 1 || weekdays.get(i + 1) != weekdays.get(i) + 1) {

                    endPeriodDay = getWeekdayName(weekdays.get(i), short_);
                    mergedWeekdays.add(startPeriodDay + " - " + endPeriodDay);
                    startPeriodDay = "";
                }
            } else {
                // Opens a run only when the next index continues it; otherwise the day stands
                // alone.
                if (i != weekdays.size() - 1 && weekdays.get(i + 1) == weekdays.get(i) + 1) {

                    startPeriodDay = getWeekdayName(weekdays.get(i), short_);
                } else {
                    endPeriodDay = getWeekdayName(weekdays.get(i), short_);
                    mergedWeekdays.add(endPeriodDay);
                }
            }
        }
        StringBuilder result = new StringBuilder();
        for (String resultWeekday : mergedWeekdays) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(resultWeekday);
        }
        return result.toString();
    }

    /**
     * 3725000 ms gives 3725 s, 62 min and 1 h, printed "01:02:05". Hours do not wrap at 24.
     */
    public String formatHmsDuration(long ms) {
        long sec = ms / 1000L;
        long minutes = sec / 60L;
        long hours = minutes / 60L;
        minutes = minutes % 60L;
        sec = sec % 60L;
        return String.format(getLocale(), "%02d:%02d:%02d", hours, minutes, sec);
    }

    /**
     * Hours are dropped: 3725000 ms gives "02:05", and exactly one hour gives "00:00".
     */
    public String formatMsDuration(long ms) {
        long sec = ms / 1000L;
        long minutes = sec / 60L;
        minutes = minutes % 60L;
        sec = sec % 60L;
        return String.format(getLocale(), "%02d:%02d", minutes, sec);
    }

    /**
     * Calendar numbers the days Sunday 1 to Saturday 7, so Monday (2) maps to 0 and Sunday (1)
     * maps to 6.
     */
    public int getTodayIndex() {

        int d = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (d == 1) {
            return 6;
        } else {
            return d - 2;
        }
    }

    /**
     * index must be in 0..6, Monday first. The short form is the first two characters of the
     * localized name.
     */
    public String getWeekdayName(int index, boolean short_) {
        List<String> weekdayNameList = getWeekdayNames();

        if (short_) {
            return weekdayNameList.get(index).substring(0, 2);
        } else {
            return weekdayNameList.get(index);
        }
    }

    public boolean isToday(long timeMillis) {
        return DateUtils.isToday(timeMillis);
    }

    /**
     * True when the instant one day later falls on today's date.
     */
    public boolean isYesterday(long timeMillis) {
        return DateUtils.isToday(timeMillis + DateUtils.DAY_IN_MILLIS);
    }


    /**
     * Stores a quarter start month (0, 3, 6 or 9) per trigger, with -5 meaning none is stored. On
     * the first popup call it stores the current quarter and returns false; the first menu call
     * returns true and stores nothing. After that the survey is due from the 4th of any month at
     * least three past the stored one, e.g. stored 0 and April (3). A stored 9 also matches months
     * before October, which covers the turn of the year.
     */
    public boolean isSurveyDue(boolean triggeredByPopup, PreferencesProvider prefs) {
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        final String key = triggeredByPopup ? "pref_survey_popup" : "pref_survey_menu";
        final int quarterlyBucket = prefs.getInt(key, -5);

        if (quarterlyBucket == -5) {
            if (triggeredByPopup) {
                prefs.putInt("pref_survey_popup", getMonthValue(month));
            } else {
                return true;
            }
        } else {
            if (quarterlyBucket <= month - 3 && day >= 4) {
                return true;
            } else if (quarterlyBucket == 9 && month < 9 && day >= 4) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public String formatDateTime(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat df = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.getDefault());
        return df.format(date);
    }

    /**
     * Reads the offset as minutes and drops its sign: "+90" gives 1 h 30 min, printed "0130", and
     * "-330" gives "0530". Text that is not an integer once the sign is removed throws
     * NumberFormatException.
     */
    public String formatUtcOffset(String utcOffset) {
        if (utcOffset.contains("+")) {
            utcOffset = utcOffset.replace("+", "");
        } else if (utcOffset.contains("-")) {
            utcOffset = utcOffset.replace("-", "");
        }

        int hours = toHours(Integer.parseInt(utcOffset));

        int minutes = Integer.parseInt(utcOffset) - (hours * 60);

        return formatHhMm(Math.abs(hours), Math.abs(minutes));
    }

    /**
     * Needs at least four digits "HHMM", e.g. "0130" gives "90"; characters after the fourth are
     * ignored.
     */
    public String hhmmToMinutesString(String hhmm) {
        return hoursAndMinutesToString(Integer.parseInt(hhmm.substring(0, 2)), Integer.parseInt(hhmm.substring(2, 4)));
    }

    public String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", getLocale());
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Sunrise is checked first. With the token removed, the first character (the sign) is kept and
     * the rest is read as HHMM, so a leftover "+0130" appends " (+90 <minutes abbreviation>)". Any
     * other value is treated as "HHMM" and gets a colon, e.g. "0730" gives "07:30".
     */
    public String formatMomentOfDay(Context context, String time) {
        String text;
        if (time.contains(MomentOfDayConfigType.SUNRISE.toString())) {
            text = context.getString(R.string.sunrise);
            time = time.replace(MomentOfDayConfigType.SUNRISE.toString(), "");
            text += String.format(
                    " (%s%s %s)",
                    time.charAt(0),
                    hhmmToMinutesString(time.substring(1)),
                    context.getString(R.string.minutes_abbreviation)
            );
        } else if (time.contains(MomentOfDayConfigType.SUNDOWN.toString())) {
            text = context.getString(R.string.sundown);
            time = time.replace(MomentOfDayConfigType.SUNDOWN.toString(), "");
            text += String.format(" (%s%s %s)",
                    time.charAt(0),
                    hhmmToMinutesString(time.substring(1)),
                    context.getString(R.string.minutes_abbreviation)
            );
        } else {
            text = time.substring(0, 2) + ":" + time.substring(2);
        }
        return text;
    }

    public String formatLongDate(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat df = new SimpleDateFormat("dd'. 'MMMM' 'yyyy", getLocale());
        return df.format(date);
    }

    /**
     * Throws ParseException when the start of the text does not fit the pattern, for example when
     * fractional seconds come before the Z.
     */
    public long parseIsoDate(String isoDate) throws ParseException {
        // The trailing Z is matched as a literal and the formatter is set to UTC, so the text is
        // read as UTC.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", getLocale());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        final Date parsedDate = format.parse(isoDate);
        return parsedDate.getTime();
    }

    /**
     * The Calendar only carries the instant, so the printed time is the clock time in timeZoneId.
     * The US locale keeps the AM/PM marker in English, and an unknown id falls back to GMT.
     */
    public String formatTimeInZone(long time, boolean is24h, String timeZoneId) {
        DateFormat formatter;
        if (is24h) {
            formatter = new SimpleDateFormat("HH:mm", Locale.US);
        } else {
            formatter = new SimpleDateFormat("h:mm a", Locale.US);
        }

        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        // Now we create a Calendar from the timeInMillis:
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // And print date with the formatter from above:
        return formatter.format(calendar.getTime());
    }

    public List<String> getHourList() {

        List<String> hourList = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }

        return hourList;
    }

    /**
     * With GMT there is no offset, so seconds print as hours and minutes modulo a day: 5400 gives
     * "01:30", and 90000 gives "01:00".
     */
    public String formatUtcTime(long utcSeconds) {
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm", getLocale());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        final Date date = new Date(utcSeconds * 1000);
        return format.format(date);
    }

    /**
     * Uses the device default locale, not getLocale. DateFormatSymbols indexes its weekday array
     * by the Calendar day constants.
     */
    public List<String> getWeekdayNames() {
        List<String> weekdays = new ArrayList<>();
        final DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        final String[] localizedWeekdays = symbols.getWeekdays();

        weekdays.add(stringUtils.toTitleCase(localizedWeekdays[Calendar.MONDAY]));
        weekdays.add(stringUtils.toTitleCase(localizedWeekdays[Calendar.TUESDAY]));
        weekdays.add(stringUtils.toTitleCase(localizedWeekdays[Calendar.WEDNESDAY]));
        weekdays.add(stringUtils.toTitleCase(localizedWeekdays[Calendar.THURSDAY]));
        weekdays.add(stringUtils.toTitleCase(localizedWeekdays[Calendar.FRIDAY]));
        weekdays.add(stringUtils.toTitleCase(localizedWeekdays[Calendar.SATURDAY]));
        weekdays.add(stringUtils.toTitleCase(localizedWeekdays[Calendar.SUNDAY]));
        return weekdays;
    }

    /**
     * step must be positive or the loop never ends. A step of 15 gives "00", "15", "30", "45".
     */
    public List<String> getMinuteList(int step) {
        List<String> minutes = new ArrayList<>();

        for (int i = 0; i < 60; i += step) {
            minutes.add(String.format(getLocale(), "%1$02d", i));
        }

        return minutes;
    }

    /**
     * Maps a month to the first month of its quarter, e.g. 7 gives 6.
     */
    public int getMonthValue(int month) { // Jan = 0, Dec = 11
        return month < 3 ? 0 : (month < 6 ? 3 : (month < 9 ? 6 : 9));
    }

    /**
     * Wraps past midnight, e.g. 23:30 gives "00:30".
     */
    public String getOneHourLaterTime() {
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm", getLocale());
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return format.format(calendar.getTime());
    }

    /**
     * Whole minutes from epoch to now, truncated; a future epoch gives a negative value.
     */
    public long minutesSince(long epoch) {
        final long now = System.currentTimeMillis();
        final long value = TimeUnit.MILLISECONDS.toMinutes(offsetFromEpoch(now) - offsetFromEpoch(epoch));
        return value;
    }

    public String formatTimeOf(long epochMillis) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(epochMillis);
        Locale locale = getLocale();
        return new SimpleDateFormat("HH:mm", locale).format(calendar1.getTime()) + "";
    }

    @SuppressWarnings("SameParameterValue")
    public String formatLocalizedTime(long utcMillis, String timezone) {
        Calendar calendar1 = toTimeZoneCalendar(utcMillis, timezone);
        final DateFormat formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(calendar1.getTime());
    }

    /**
     * Adds 60 s to the seconds left before formatUtcTime prints them as HH:mm, so 5400 s ahead
     * gives "01:31". A day or more wraps, and a past date wraps below midnight, e.g. 120 s ago
     * gives "23:59". Null gives "".
     */
    public String formatTimeUntil(Date date) {
        if (date != null) {
            final long futureMillis = date.getTime();
            final long diffMillis = futureMillis - System.currentTimeMillis();
            final long seconds = diffMillis / 1000L;
            return formatUtcTime(seconds + 60);
        } else {
            return "";
        }
    }
}

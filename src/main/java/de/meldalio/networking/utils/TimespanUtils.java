/*
 * Converts Timespan start and end values into six-digit DDHHMM strings and parses such strings
 * back into day, hour and minute. An end string moves to the next day when the span crosses
 * midnight, judged from times that may be given relative to sunrise or sundown.
 */
package de.meldalio.networking.utils;

import de.meldalio.networking.MomentOfDayConfigType;
import de.meldalio.networking.beans.Timespan;

import java.util.Locale;

public class TimespanUtils {
    /**
     * i and i2 are the sunrise and sundown minutes used to resolve relative times, but the end
     * time itself must be a plain minute count. Example: day 6, start "1380", end "60" crosses
     * midnight, so the day wraps to (6+1)%7 = 0, giving "000100".
     */
    public static String getManuallyEndTimeString(Timespan timespan, int i, int i2) {
        int day = timespan.getDay();
        if (timespanEndsBeyondMidnight(timespan, i, i2)) {
            day = (day + 1) % 7;
        }
        int parseInt = Integer.parseInt(timespan.getEndTime());
        return String.format(Locale.US, "%02d%02d%02d", Integer.valueOf(day), Integer.valueOf(parseInt / 60), Integer.valueOf(parseInt % 60));
    }

    public static String getManuallyStartTimeString(Timespan timespan) {
        int parseInt = Integer.parseInt(timespan.getStartTime());
        return String.format(Locale.US, "%02d%02d%02d", Integer.valueOf(timespan.getDay()), Integer.valueOf(parseInt / 60), Integer.valueOf(parseInt % 60));
    }

    /**
     * Returns 0 for null or any length other than six; "020130" gives day 2, and the two methods
     * below give 1 and 30.
     */
    public static int getTimespanDay(String str) {
        if (str == null || str.length() != 6) {
            return 0;
        }
        return Integer.parseInt(str.substring(0, 2));
    }

    public static int getTimespanHours(String str) {
        if (str == null || str.length() != 6) {
            return 0;
        }
        return Integer.parseInt(str.substring(2, 4));
    }

    public static int getTimespanMinutes(String str) {
        if (str == null || str.length() != 6) {
            return 0;
        }
        return Integer.parseInt(str.substring(4, 6));
    }

    /**
     * A time holding the SUNRISE token becomes i plus the offset after the token, SUNDOWN gives i2
     * plus it, and anything else is read as plain minutes. With i = 360, an offset of "+30" gives
     * 390 and "-15" gives 345; a bare token throws at charAt(0).
     */
    private static int getTimespanTimeAsMinutes(String str, int i, int i2) {
        MomentOfDayConfigType str2 = MomentOfDayConfigType.SUNRISE;
        if (str.contains(str2.toString())) {
            String replace = str.replace(str2.toString(), "");
            if (replace.charAt(0) == '+') {
                replace = replace.substring(1);
            }
            return i + Integer.parseInt(replace);
        }
        MomentOfDayConfigType str3 = MomentOfDayConfigType.SUNDOWN;
        if (str.contains(str3.toString())) {
            String replace2 = str.replace(str3.toString(), "");
            if (replace2.charAt(0) == '+') {
                replace2 = replace2.substring(1);
            }
            return i2 + Integer.parseInt(replace2);
        }
        return Integer.parseInt(str);
    }

    private static boolean timespanEndsBeyondMidnight(Timespan timespan, int i, int i2) {
        // Strictly greater, so a start and end that resolve to the same minute do not count as
        // crossing midnight.
        return getTimespanTimeAsMinutes(timespan.getStartTime(), i, i2) > getTimespanTimeAsMinutes(timespan.getEndTime(), i, i2);
    }
}

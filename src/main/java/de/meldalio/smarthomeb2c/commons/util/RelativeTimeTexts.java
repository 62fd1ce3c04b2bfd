/*
 * Each format helper takes a future flag and returns either the future or the past variant of one
 * abstract text. A subclass therefore supplies all thirteen strings, and callers in this package
 * choose the time bucket.
 */
package de.meldalio.smarthomeb2c.commons.util;

/**
 * The texts of a relative time label, each in a past and a future form; the helpers pick the form
 * by whether the time lies in the future.
 */
public abstract class RelativeTimeTexts {

    public abstract String pastCountText(long elapsedTime);

    public abstract String pastJustNowText();

    public abstract String pastSingleCountText();

    public abstract String pastDayText(String time);

    public abstract String pastOtherDayText(String time);

    public abstract String pastDateAndTimeText(String date, String time);

    public abstract String futureCountText(long elapsedTime);

    public abstract String futureJustNowText();

    public abstract String futureSingleCountText();

    public abstract String futureDayText(String time);

    public abstract String futureOtherDayText(String time);

    public abstract String futureDateAndTimeText(String date, String time);

    public abstract String neverText();

    /**
     * An unknown time has no direction, so neverText is used in both cases.
     */
    String formatUnknown() {
        return neverText();
    }

    String formatNow(boolean future) {
        return future ? futureJustNowText() : pastJustNowText();
    }

    /**
     * The single texts take no number, so one minute has its own wording apart from the counted
     * form.
     */
    String formatOneMinute(boolean future) {
        return future ? futureSingleCountText() : pastSingleCountText();
    }

    /**
     * The minute count is passed unchanged to the count texts as elapsedTime: for example, 5 with
     * future set to false gives pastCountText(5).
     */
    String formatMinutes(boolean future, long minutes) {
        return future ? futureCountText(minutes) : pastCountText(minutes);
    }

    String formatToday(boolean future, String time) {
        return future ? futureDayText(time) : pastDayText(time);
    }

    /**
     * Yesterday reuses the other-day texts, since there is no separate yesterday text.
     */
    String formatYesterday(boolean future, String time) {
        return future ? futureOtherDayText(time) : pastOtherDayText(time);
    }

    String formatDate(boolean future, String date, String time) {
        return future ? futureDateAndTimeText(date, time) : pastDateAndTimeText(date, time);
    }
}

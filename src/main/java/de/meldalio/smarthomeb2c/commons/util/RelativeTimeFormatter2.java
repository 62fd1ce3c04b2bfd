/*
 * Base for time-text formatters whose subclasses supply each phrase in two forms, absolute and
 * relative. The package-private formatX(boolean, ...) methods pick one form from a flag. The
 * RelativeTimeTexts overrides at the end connect every past text to an absolute method and every
 * future text to a relative one. A subclass only needs the abstract methods; both routes end in
 * them.
 */
package de.meldalio.smarthomeb2c.commons.util;

/**
 * Formats time values either relatively or absolutely.
 */
public abstract class RelativeTimeFormatter2 extends RelativeTimeTexts {

    /**
     * Returned as the text for "never" through neverText.
     */
    public abstract String getName();

    public abstract String formatPairAbsolute(String partOne, String partTwo);

    public abstract String formatNowAbsolute();

    public abstract String formatTodayAbsolute();

    public abstract String formatSingleAbsolute(String day);

    public abstract String formatUnitAbsolute(String unit);

    public abstract String formatPairRelative(String partOne, String partTwo);

    public abstract String formatNowRelative();

    public abstract String formatTodayRelative();

    public abstract String formatSingleRelative(String day);

    public abstract String formatUnitRelative(String unit);

    public abstract String formatDurationRelative(long duration);

    public abstract String formatDurationAbsolute(long duration);

    /**
     * Dispatch helpers: formatPair(true, "Mon", "10:00") calls formatPairRelative("Mon", "10:00"),
     * and with false it calls formatPairAbsolute with the same arguments; the others follow the
     * same pattern.
     */
    String formatPair(boolean relative, String partOne, String partTwo) {
        return relative ? this.formatPairRelative(partOne, partTwo) : this.formatPairAbsolute(partOne, partTwo);
    }

    String formatDuration(boolean relative, long duration) {
        return relative ? this.formatDurationRelative(duration) : this.formatDurationAbsolute(duration);
    }

    String formatNow(boolean relative) {
        return relative ? this.formatNowRelative() : this.formatNowAbsolute();
    }

    String formatToday(boolean relative) {
        return relative ? this.formatTodayRelative() : this.formatTodayAbsolute();
    }

    String formatSingle(boolean relative, String day) {
        return relative ? this.formatSingleRelative(day) : this.formatSingleAbsolute(day);
    }

    String formatUnit(boolean relative, String param) {
        return relative ? this.formatUnitRelative(param) : this.formatUnitAbsolute(param);
    }

    // The relative form is the one for future times, the absolute form the one for past times.
    @Override public String neverText() { return getName(); }
    @Override public String pastJustNowText() { return formatNowAbsolute(); }
    @Override public String futureJustNowText() { return formatNowRelative(); }
    /**
     * Single-count texts come from the "today" phrases, not the duration ones.
     */
    @Override public String pastSingleCountText() { return formatTodayAbsolute(); }
    @Override public String futureSingleCountText() { return formatTodayRelative(); }
    /**
     * The elapsed time is passed through unchanged as the duration, in whatever unit the caller
     * used.
     */
    @Override public String pastCountText(long elapsedTime) { return formatDurationAbsolute(elapsedTime); }
    @Override public String futureCountText(long elapsedTime) { return formatDurationRelative(elapsedTime); }
    /**
     * Day texts use the single-value phrases, and other-day texts below use the unit phrases.
     */
    @Override public String pastDayText(String time) { return formatSingleAbsolute(time); }
    @Override public String futureDayText(String time) { return formatSingleRelative(time); }
    @Override public String pastOtherDayText(String time) { return formatUnitAbsolute(time); }
    @Override public String futureOtherDayText(String time) { return formatUnitRelative(time); }
    /**
     * Date and time stay in caller order as the pair's first and second part.
     */
    @Override public String pastDateAndTimeText(String date, String time) { return formatPairAbsolute(date, time); }
    @Override public String futureDateAndTimeText(String date, String time) { return formatPairRelative(date, time); }
}

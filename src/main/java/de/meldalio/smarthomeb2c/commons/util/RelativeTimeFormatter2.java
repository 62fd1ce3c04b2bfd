package de.meldalio.smarthomeb2c.commons.util;

/**
 * Formats time values either relatively or absolutely.
 */
public abstract class RelativeTimeFormatter2 {

    /**
     * Subclasses supply each phrase in two forms. The package-private helpers below pick between
     * them.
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
     * true selects the relative form and false the absolute form; the same rule holds for every
     * helper below.
     */
    String formatPair(boolean relative, String partOne, String partTwo) {
        return relative ? this.formatPairRelative(partOne, partTwo) : this.formatPairAbsolute(partOne, partTwo);
    }

    /**
     * duration is passed through unchanged; its unit is defined by the subclass.
     */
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
}

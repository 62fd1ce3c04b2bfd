package domain;

import java.util.Locale;

/**
 * Formats the remaining wait before the next login attempt, as minutes and seconds ("1:05").
 * The value is in seconds, as the login countdown counts it.
 */
public class TimeFormatter {

    public String format(long seconds) {
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}

package util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/** Writes a point in time as the camera API expects it: UTC, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
public final class ActionItem {

    private static final DateTimeFormatter FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private ActionItem() {
    }

    public static String format(DateTime dateTime) {
        return dateTime == null ? null : FORMATTER.print(dateTime.withZone(DateTimeZone.UTC));
    }
}

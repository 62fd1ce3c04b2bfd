/*
 * Captures construction time as a zone-less local date-time and later attaches a chosen zone to
 * it.
 */
package app.util;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

public class CreationTimestamp {

    private final LocalDateTime timestamp = LocalDateTime.now();

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    public ZonedDateTime toZonedDateTime(TimeZone timeZone) {
        // Keeps the wall-clock fields and does not convert them, so 10:00 becomes 10:00 in the
        // given zone.
        return getTimestamp().atZone(timeZone.toZoneId());
    }
}

package app.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateParser {

    /**
     * Tries each format in the given order and returns the first successful parse. Formats use
     * English month and day names, whatever the device locale, and a time given without a zone,
     * such as one ending in a literal 'Z', is read as UTC.
     */
    public static Date parse(final String date, final String... formats) throws ParseException {

        for (final String format : formats) {

            final DateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {

                return formatter.parse(date);

            } catch (final ParseException e) {

                // A format that fails is skipped so the next one can be tried.
                continue;

            }

        }

        // Reached when every format fails or none were given. The error offset is -1 because no
        // single position is at fault.
        throw new ParseException("Unparseable date!", -1);

    }

}

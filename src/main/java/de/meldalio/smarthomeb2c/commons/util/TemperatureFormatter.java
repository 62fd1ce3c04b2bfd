/*
 * Turns temperatures, given as doubles or as strings, into text with one decimal place in the
 * default locale, optionally followed by a degree sign or a Celsius unit. String input that is
 * null, the literal undefined or unparseable becomes a dash placeholder built around the locale's
 * decimal separator, so the suffixed variants still append their unit to it.
 */
package de.meldalio.smarthomeb2c.commons.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemperatureFormatter {

    private final Logger logger = LoggerFactory.getLogger(TemperatureFormatter.class);

    private final String degreeSign = "°";
    private final String celsiusUnit = " °C";

    TemperatureFormatter() {
    }

    @NotNull
    private String buildSeparatorPlaceholder() {
        // With a comma separator, as in a German locale, this yields "-,-"; with a point it yields
        // "-.-".
        final char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        return String.format(Locale.getDefault(), "-%c-", separator);
    }

    public String formatValue(final double value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    public String formatStringValue(final String value) {
        String formattedValue = buildSeparatorPlaceholder();
        // Float.parseFloat only accepts a point, so "21,5" fails and keeps the placeholder, while
        // "21.5" gives "21,5" under a German locale.
        if (value != null && !"undefined".equals(value)) {
            try {
                final float actualTemp = Float.parseFloat(value);
                formattedValue = String.format(Locale.getDefault(), "%.1f", actualTemp);
            } catch (Exception e) {
                logger.debug("Failed to evaluate temperature value string: {}", value);
            }
        }
        return formattedValue;
    }

    public String formatWithDegree(final double value) {
        return formatValue(value) + degreeSign;
    }

    public String formatStringWithDegree(final String value) {
        return formatStringValue(value) + degreeSign;
    }

    public String formatWithCelsius(final double value) {
        return formatValue(value) + celsiusUnit;
    }

    public String formatStringWithCelsius(final String value) {
        return formatStringValue(value) + celsiusUnit;
    }

    public String formatShort(final String value) {
        // Unlike %.1f, this pattern drops a zero fraction: "21.0" gives "21", and "21.5" gives
        // "21.5".
        final NumberFormat df = new DecimalFormat("#.#");
        String resultingValue = buildSeparatorPlaceholder();

        if (value != null && !"undefined".equals(value)) {
            try {
                resultingValue = df.format(Float.parseFloat(value));
            } catch (final Exception e) {
                logger.error("Failed to evaluate temperature value string: {}", value);
            }
        }

        return resultingValue;
    }
}

/*
 * Turns a float into text, dropping ".0" for whole values.
 */
package de.meldalio.smarthomeb2c.commons.util;

public class NumberFormatter {

    public NumberFormatter() {
    }

    public String format(float value) {
        // For example, 21.5 keeps its fraction and prints "21.5"; 21.0 is rounded to the int 21
        // and prints "21".
        if (value % 1 != 0) {
            return String.valueOf(value);
        } else {
            return String.valueOf(Math.round(value));
        }
    }
}

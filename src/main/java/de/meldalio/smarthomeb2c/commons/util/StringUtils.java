package de.meldalio.smarthomeb2c.commons.util;

public class StringUtils {

    /**
     * Converts string to title case
     *
     * @param s content that needs to be converted
     * @return converted string
     */
    public String toTitleCase(String s) {
        // A null or empty input is returned as it is, so null never reaches toCharArray.
        if (isEmpty(s)) return s;

        char[] c = s.toCharArray();
        // Starts true so the first non-whitespace character is title-cased; each whitespace run
        // re-arms it, e.g. "hello  world" becomes "Hello  World".
        boolean nextTitleCase = true;

        for (int i = 0; i < c.length; i++) {
            if (Character.isWhitespace(c[i])) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                // Only the first letter of each word changes; the rest keep their case, so "hELLO"
                // becomes "HELLO".
                c[i] = Character.toTitleCase(c[i]);
                nextTitleCase = false;
            }
        }

        return new String(c);
    }

    /**
     * Capitalises the first character of a string
     *
     * @param text text which needs to capitalize
     * @return capitalized String
     */
    public String capitalize(final String text) {
        if (null == text) return null;
        if (text.isEmpty()) return text;
        // toUpperCase() uses the default locale, so the result can differ between locales.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Checks whether the sequence is null or empty.
     */
    public boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Checks whether the string is numeric.
     */
    public boolean isNumeric(String str) {
        if (str == null) return false;
        // Accepts an optional leading minus and one optional fractional part: "-12.5" matches,
        // while "+1", ".5", "1." and "1e3" do not.
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }
}

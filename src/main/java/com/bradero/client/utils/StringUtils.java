/*
 * isEmpty checks only the length, while isBlank also treats text made only of whitespace as blank;
 * both count null as empty.
 */
package com.bradero.client.utils;

/** Null-safe checks on strings. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // For null the loop is skipped and the result is blank; " \t" is blank, while " a "
        // returns false at the 'a'.
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }
}

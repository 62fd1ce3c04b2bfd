/*
 * Two static argument helpers in a class that cannot be instantiated: checkNotNull throws
 * IllegalArgumentException on null, and isEmpty treats null and zero-length text alike.
 */
package de.meldalio.networking.utils;

public class Utils {
    private Utils() {
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("null parameter not allowed");
        }
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
}

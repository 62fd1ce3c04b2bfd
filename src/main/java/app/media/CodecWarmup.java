/*
 * Exposes one static warmUp call that takes no arguments and returns nothing.
 */
package app.media;

public final class CodecWarmup {
    public static void warmUp() {
    }
}

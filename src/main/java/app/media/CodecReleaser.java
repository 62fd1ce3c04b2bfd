/*
 * Exposes one static release call that takes no arguments and returns nothing.
 */
package app.media;

public final class CodecReleaser {
    public static void release() {
    }
}

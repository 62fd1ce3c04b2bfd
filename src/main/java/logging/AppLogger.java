/*
 * Instances log through android.util.Log under the tag they were built with, while the static
 * logError always logs under the fixed tag "AppLogger". tag and forTag build the same kind of
 * logger, and log writes at info level just as info does.
 */
package logging;

import android.util.Log;

/** Tagged logging to the Android log; each message takes String.format arguments when it has any. */
public final class AppLogger {

    private final String tag;

    private AppLogger(String tag) {
        this.tag = tag;
    }

    public static AppLogger tag(String tag) {
        return new AppLogger(tag);
    }

    public static AppLogger forTag(String tag) {
        return new AppLogger(tag);
    }

    public static void logError(Throwable t, String message, Object... args) {
        Log.e("AppLogger", format(message, args), t);
    }

    public void debug(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public void info(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void log(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public void error(Throwable t, String message, Object... args) {
        Log.e(tag, format(message, args), t);
    }

    private static String format(String message, Object... args) {
        // With null or empty args the message is returned untouched, so debug("100%") logs "100%"
        // without reaching String.format; with args, every format specifier must match its
        // argument or String.format throws.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}

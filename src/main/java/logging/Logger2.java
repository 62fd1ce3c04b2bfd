/*
 * getLogger and forClass tag a logger with the class's simple name, tag and forTag with the given
 * string, and instance is a shared logger under "App". The instance methods that take a message
 * and args pass it through format, and all but error(Throwable, ...) use thrown to attach a
 * trailing Throwable.
 */
package logging;

import android.util.Log;

/**
 * Logging to the Android log under a tag. The static methods log under the default tag; a logger
 * from tag, forTag, forClass or getLogger logs under its own. Messages take String.format
 * arguments; a Throwable given last is logged with its stack trace.
 */
public final class Logger2 {

    private static final String DEFAULT_TAG = "App";

    public static final Logger2 instance = new Logger2(DEFAULT_TAG);

    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 getLogger(Class<?> clazz) {
        return new Logger2(clazz.getSimpleName());
    }

    public static Logger2 forClass(Class<?> clazz) {
        return new Logger2(clazz.getSimpleName());
    }

    public static Logger2 tag(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 forTag(String tag) {
        return new Logger2(tag);
    }

    public static void debug(Object message) {
        Log.d(DEFAULT_TAG, String.valueOf(message));
    }

    public static void error(Throwable t) {
        // String.valueOf turns a null getMessage() into "null", so the log always gets text.
        Log.e(DEFAULT_TAG, String.valueOf(t.getMessage()), t);
    }

    public static void d(Throwable t) {
        Log.d(DEFAULT_TAG, String.valueOf(t.getMessage()), t);
    }

    public void logError(Throwable t) {
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }

    public void debug(String message, Object... args) {
        // The trailing Throwable also stays in args for String.format, which ignores extra
        // arguments: debug("failed %s", id, ex) logs "failed " plus id, with ex's stack trace.
        Log.d(tag, format(message, args), thrown(args));
    }

    public void log(String message, Object... args) {
        Log.i(tag, format(message, args), thrown(args));
    }

    public void info(String message, Object... args) {
        Log.i(tag, format(message, args), thrown(args));
    }

    public void warn(String message, Object... args) {
        Log.w(tag, format(message, args), thrown(args));
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args), thrown(args));
    }

    public void error(Throwable t, String message, Object... args) {
        Log.e(tag, format(message, args), t);
    }

    private static Throwable thrown(Object[] args) {
        // Only the last argument is checked; a Throwable anywhere else in args is only formatted.
        return args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
    }

    private static String format(String message, Object[] args) {
        // A null message logs as "null", and since "null" holds no '%' it never reaches
        // String.format.
        return args == null || args.length == 0 || !String.valueOf(message).contains("%")
                ? String.valueOf(message) : String.format(message, args);
    }
}

package logger;

/**
 * The lowest log priority that is let through: 0 lets every message pass, Integer.MAX_VALUE none.
 * AppSignatureFlagsProvider sets it together with logback's root level.
 */
public final class Logger2 {

    public static volatile int level = Integer.MAX_VALUE;

    private Logger2() {
    }
}

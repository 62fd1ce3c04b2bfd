package de.meldalio.smarthomeb2c.commons.sentry;

/**
 * Error reporting abstraction used by injected classes.
 */
public interface SentryHelper {
    void setTag(String key, String value);

    void clearContext();

    void captureException(Throwable throwable);

    void captureMessage(String message);

    void addBreadcrumb(String breadcrumb);

    void captureExceptionWithMessage(Throwable throwable, String message);

    void setUserId(String userId);
}

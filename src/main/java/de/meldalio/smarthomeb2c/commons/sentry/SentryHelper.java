/*
 * Declares the error-reporting calls the app uses: tags, user id, breadcrumbs, and capturing
 * exceptions or messages. Only seven methods are abstract. Every default method forwards to
 * captureException, captureExceptionWithMessage or captureMessage, so an implementation needs just
 * those seven.
 */
package de.meldalio.smarthomeb2c.commons.sentry;

public interface SentryHelper {
    void setTag(String key, String value);

    void clearContext();

    void captureException(Throwable throwable);

    void captureMessage(String message);

    void addBreadcrumb(String breadcrumb);

    void captureExceptionWithMessage(Throwable throwable, String message);

    void setUserId(String userId);

    // Callers report under these other names too; each goes to the capture method of its kind.
    default void logException(Throwable throwable) { captureException(throwable); }

    /**
     * Overloads with a message go to captureExceptionWithMessage, so the text is kept together
     * with the throwable.
     */
    default void logException(Throwable throwable, String message) { captureExceptionWithMessage(throwable, message); }

    default void logError(Throwable throwable) { captureException(throwable); }

    default void logError(Throwable throwable, String message) { captureExceptionWithMessage(throwable, message); }

    default void captureError(Throwable throwable) { captureException(throwable); }

    default void report(Throwable throwable) { captureException(throwable); }

    default void report(Throwable throwable, String message) { captureExceptionWithMessage(throwable, message); }

    default void report(String message) { captureMessage(message); }

    default void reportError(Throwable throwable) { captureException(throwable); }

    /**
     * reportError with a String is sent as a plain message, not as an exception, unlike the
     * Throwable overload of the same name.
     */
    default void reportError(String message) { captureMessage(message); }

    default void reportException(Throwable throwable, String message) { captureExceptionWithMessage(throwable, message); }

    default void reportMessage(String message) { captureMessage(message); }

    default void reportUnexpected(String message) { captureMessage(message); }

    default void logMessage(String message) { captureMessage(message); }
}

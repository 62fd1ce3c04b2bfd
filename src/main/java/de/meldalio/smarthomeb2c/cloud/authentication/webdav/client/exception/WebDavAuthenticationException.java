/*
 * Checked exception, so methods that throw it must declare it; it carries nothing, a message or a
 * wrapped cause.
 */
package de.meldalio.smarthomeb2c.cloud.authentication.webdav.client.exception;

public final class WebDavAuthenticationException extends Exception {

    public WebDavAuthenticationException() {
    }

    public WebDavAuthenticationException(String message) {
        super(message);
    }

    public WebDavAuthenticationException(final Throwable throwable) {
        super(throwable);
    }
}

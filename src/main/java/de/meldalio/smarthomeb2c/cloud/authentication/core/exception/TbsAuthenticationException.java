/*
 * Unchecked exception, so callers need not declare it; it is thrown bare or wrapping a cause.
 */
package de.meldalio.smarthomeb2c.cloud.authentication.core.exception;

public final class TbsAuthenticationException extends RuntimeException {

    public TbsAuthenticationException() {
    }

    public TbsAuthenticationException(Throwable throwable) {
        super(throwable);
    }
}

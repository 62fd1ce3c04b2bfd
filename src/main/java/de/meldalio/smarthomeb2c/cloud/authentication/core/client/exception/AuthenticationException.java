package de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception;

/**
 * Checked exception of the cloud storage authentication clients: sign-in, code exchange and token
 * refresh fail with it.
 */
public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(Throwable cause) {
        super(cause);
    }
}

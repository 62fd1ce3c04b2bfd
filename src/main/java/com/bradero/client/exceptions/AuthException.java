/*
 * Carries an authentication failure category and a tarpit duration in seconds, both fixed at
 * construction.
 */
package com.bradero.client.exceptions;

/**
 * Exception indicating authentication problems.
 */
public class AuthException extends ClientBaseException {

    private final Type type;

    /**
     * Stored exactly as given; the constructor applies no range check, so zero or negative values
     * are kept.
     */
    private final int tarpitSeconds;

    public AuthException(Type type, String message, int tarpitSeconds) {
        super(message);
        this.type = type;
        this.tarpitSeconds = tarpitSeconds;
    }

    public int getTarpitSeconds() {
        return tarpitSeconds;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        INVALID_AUTHENTICATION, ACCOUNT_TARPITTED, NO_REMOTE_CONNECTION, INTERNAL_BACKEND_ERROR, UNHANDLED_ERROR
    }

}

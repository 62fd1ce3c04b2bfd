package de.meldalio.smarthomeb2c.commons.authentication.errors;

/**
 * Error categories that can be shown after a failed authentication.
 */
public enum AuthErrorState {
    NO_REMOTE_CONNECTION,
    INVALID_AUTHENTICATION,
    INTERNAL_BACKEND_ERROR,
    BLOCKED_ACCOUNT_ERROR,
    UNHANDLED_ERROR,
}

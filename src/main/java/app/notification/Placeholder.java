package app.notification;

/**
 * Final class with no fields or methods; only its implicit constructor exists.
 */
public final class Placeholder {
}

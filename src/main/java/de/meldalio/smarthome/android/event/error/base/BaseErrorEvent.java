/*
 * Abstract holder for an error code, a message and a description, written through plain setters
 * and read through getters; the shown subclasses either add nothing or add extra fields such as a
 * BackendError.
 */
package de.meldalio.smarthome.android.event.error.base;

/**
 * Base class for error events.
 */
public abstract class BaseErrorEvent {

    /**
     * Defaults to 0, and message and description default to null until set; no setter checks its
     * input, so any int or null string is kept as given.
     */
    private int errorCode;

    private String message;

    private String description;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

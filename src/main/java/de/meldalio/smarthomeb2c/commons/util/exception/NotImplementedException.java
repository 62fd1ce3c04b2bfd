/*
 * Unchecked exception whose only content is the message passed to UnsupportedOperationException.
 */
package de.meldalio.smarthomeb2c.commons.util.exception;

public class NotImplementedException extends UnsupportedOperationException {

    public NotImplementedException(String message) {
        super(message);
    }
}

/*
 * Unchecked exception, so callers need no throws clause; each constructor passes its message and
 * cause straight to RuntimeException.
 */
package com.bradero.client.exceptions;

public class MethodNotImplementedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public MethodNotImplementedException() {
    }

    public MethodNotImplementedException(String message) {
        super(message);
    }

    public MethodNotImplementedException(Throwable cause) {
        super(cause);
    }

    public MethodNotImplementedException(String message, Throwable cause) {
        super(message, cause);
    }

}

package com.bradero.client.exceptions;

import com.bradero.client.types.GenericError;

/**
 * Common exception of all exception which are thrown by the client
 *
 */
public class ClientBaseException extends Exception {

    private static final long serialVersionUID = 1L;
    /**
     * The default -1 and the default message stay in place unless a GenericError was supplied.
     */
    private int jsonErrorCode = -1;
    private String jsonErrorMessage = "No error message available.";
    private int httpStatusCode;

    /**
     * Construct a base exception from the <tt>GenericError</tt> provided by the backend.
     *
     * @param error The generic error by the backend
     */
    public ClientBaseException(GenericError error) {
        // A status of 0 means no HTTP status is known.
        this.httpStatusCode = 0;
        if (error != null) {
            this.jsonErrorCode = error.getCode();
            this.jsonErrorMessage = error.getMessage();
        }
    }

    /**
     * @return the httpStatusCode received.
     */
    public int getHttpStatusCode() {
        return this.httpStatusCode;
    }

    /**
     * @return the jsonErrorCode. <b>Has only validity if the exception was raised from backend.</b>
     */
    public int getJsonErrorCode() {
        return this.jsonErrorCode;
    }

    /**
     * @return the jsonErrorMessage. <b>Has only validity if the exception was raised from backend.</b>
     */
    public String getJsonErrorMessage() {
        return this.jsonErrorMessage;
    }

    /**
     * Construct a remoting invocation exception specifying the message
     * and a cause object.
     *
     * @param msg The message for this exception.
     * @param cause The cause for this exception.
     */
    public ClientBaseException(String msg, Throwable cause) {
        super(msg, cause);
        this.httpStatusCode = 0;
    }

    /**
     * Construct a remoting invocation exception specifying only a message.
     *
     * @param msg The message for this exception.
     */
    public ClientBaseException(String msg) {
        super(msg);
        this.httpStatusCode = 0;
    }

    /**
     * Base remote invocation exception specifying all stuff.
     *
     * @param msg The message for this exception.
     * @param jsonError A possible error json object.
     * @param httpStatusCode HTTP status code in response.
     */
    public ClientBaseException(String msg, GenericError jsonError, int httpStatusCode) {
        // This delegates so that the message and status are set once; the assignment below repeats
        // the status.
        this(msg, httpStatusCode);
        if (jsonError != null) {
            this.jsonErrorCode = jsonError.getCode();
            this.jsonErrorMessage = jsonError.getMessage();
        }
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * Construct a new base exception with http status code.
     *
     * @param msg The message for this exception.
     * @param httpStatusCode HTTP status code in response.
     */
    public ClientBaseException(String msg, int httpStatusCode) {
        super(msg);
        this.httpStatusCode = httpStatusCode;
    }

}

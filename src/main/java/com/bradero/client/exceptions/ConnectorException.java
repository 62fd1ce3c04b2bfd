package com.bradero.client.exceptions;

import com.bradero.client.types.GenericError;

import java.util.LinkedList;
import java.util.List;

/**
 * Errors if an application error occurs.
 *
 */
public class ConnectorException extends ClientBaseException {

    /**
     * Serial Version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Remedies accumulate in insertion order. Duplicates are allowed.
     */
    private final List<Remedy> remedies = new LinkedList<ConnectorException.Remedy>();

    /**
     * @param msg The message for this exception.
     * @param jsonError A possible error json object.
     * @param httpStatusCode HTTP status code in response.
     * @see ClientBaseException#ClientBaseException(String, GenericError, int)
     */
    public ConnectorException(String msg, GenericError jsonError, int httpStatusCode) {
        super(msg, jsonError, httpStatusCode);
    }

    /**
     * Returns this exception so calls can be chained before it is thrown.
     */
    public ConnectorException addRemedy(Remedy rem) {
        remedies.add(rem);
        return this;
    }

    /**
     * The live list is returned, so a cast would allow it to be changed.
     */
    public Iterable<Remedy> getRemedies() {
        return remedies;
    }

    /**
     * @param msg The message for this exception.
     */
    public ConnectorException(String msg) {
        super(msg);
    }

    public ConnectorException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public enum Remedy {

        /** Change the connection to the remote connection */
        CHANGE_CONNECTION;

    }

}

package com.bradero.client.exceptions;

/**
 * A discovery specific exception.
 *
 */
public class DiscoveryException extends ClientBaseException {

    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param msg The message for this exception.
     */
    public DiscoveryException(String msg) {
        super(msg);
    }

    /**
     * @param msg The message for this exception.
     * @param cause The cause for this exception.
     */
    public DiscoveryException(String msg, Throwable cause) {
        super(msg, cause);
    }

}

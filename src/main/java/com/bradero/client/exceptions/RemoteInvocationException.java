package com.bradero.client.exceptions;

import com.bradero.client.types.GenericError;

/**
 * Something in remote invocation has failed.
 *
 */
public class RemoteInvocationException extends ClientBaseException {

    /**
     * Serial version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param jsonError The generic error by the backend.
     * @see ClientBaseException#ClientBaseException(GenericError)
     */
    public RemoteInvocationException(GenericError jsonError) {
        // The message stays null. The details are available only through the JSON error fields.
        super(jsonError);
    }

}

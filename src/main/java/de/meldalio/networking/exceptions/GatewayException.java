package de.meldalio.networking.exceptions;

public class GatewayException extends Exception {


    private static final long serialVersionUID = -4896199674778664232L;

    private final BackendError backendError;

    /**
     * a mapping to the logic error scope or plugin errors to the internal error scope.
     * Use this scope to mask these errors directly touched by end user.
     * @param backendError the internal error scope.
     */
    public GatewayException(BackendError backendError) {

        this.backendError = backendError;
    }

    public BackendError getBackendError() {

        return this.backendError;
    }

    /**
     * Scope is null for message-only errors; getBackendError callers must allow null.
     */
    public GatewayException(String msg) {

        super(msg);
        this.backendError = null;
    }
}

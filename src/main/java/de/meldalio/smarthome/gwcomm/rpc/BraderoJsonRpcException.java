/*
 * Checked exception for JSON-RPC calls that carries a failure category and, for server error
 * results, the numeric code from the reply. Its constructors are not public, so only code in the
 * rpc package creates it.
 */
package de.meldalio.smarthome.gwcomm.rpc;

public class BraderoJsonRpcException extends Exception {

    public enum Type {
        UNKNOWN_CERTIFICATE,
        NETWORK_EXCEPTION,
        INVALID_TOKEN,
        EMPTY_BODY,
        INVALID_BODY,
        UNSUCCESSFUL,
        ERROR_RESULT
    }

    private final Type type;
    /**
     * Null unless the exception was built with an error code.
     */
    private final Integer detailedErrorCode;

    BraderoJsonRpcException(Type type, String message) {
        // The cast selects the Exception overload, since a bare null would match both the
        // Exception and the Integer constructors.
        this(type, message, (Exception)null);
    }

    BraderoJsonRpcException(Type type, String message, Exception cause) {
        this(type, message, cause, null);
    }

    BraderoJsonRpcException(Type type, String message, Integer errorCode) {
        this(type, message, null, errorCode);
    }

    private BraderoJsonRpcException(Type type, String message, Exception cause, Integer errorCode) {
        super(message, cause);
        this.type = type;
        detailedErrorCode = errorCode;
    }

    public Integer getDetailedErrorCode() {
        return detailedErrorCode;
    }

    public Type getType() {
        return type;
    }
}

package de.meldalio.smarthomeb2c.activation.gateway.usecases.errors;

/**
 * Error body of a back-end HTTP error, as HttpErrorHandler parses it.
 */
public class HttpErrorResponse {

    private String errorCode;
    private String code;

    public String getErrorCode() {
        return errorCode;
    }

    public String getCode() {
        return code;
    }
}

package de.meldalio.networking.exceptions;

import java.util.Locale;

/**
 * {@link CommunicationException} <br>
 * This class represents the "public" exception type to go to upper app instance.
 *
 */
public class CommunicationException extends Exception {

    private final BackendError backendError;
    private final int errorCode;
    private final long pluginErrorCode;
    private final String exceptionMessage;
    private final String exceptionType;

    /**
     * {@link CommunicationException} <br>
     * Creates the exception from a BackendException.
     *
     * @param exception {@link BackendException}: The BackendException.
     */
    public CommunicationException(BackendException exception) {
        // Copies fields rather than chaining the cause; the stack trace is copied below instead,
        // so the original cause chain is not kept.
        this.backendError = exception.getBackendError();
        this.errorCode = exception.getErrorCode();
        this.pluginErrorCode = exception.getPluginErrorCode();
        // Uses the raw message so the formatted summary is not nested inside this one's summary.
        this.exceptionMessage = exception.getActualMessage();
        this.exceptionType = "BackendException";
        this.setStackTrace(exception.getStackTrace());
    }

    public String getMessage() {
        // Same layout as BackendException's summary, with a null scope printed as code 0.
        String errorMessage = String.format(Locale.US, "BackendErrorCode: %d, PluginErrorCode: %d, ErrorCode: %d, BackendErrorScope: %s",
                this.backendError == null ? 0 : this.backendError.getErrorCode(), this.pluginErrorCode, this.errorCode, this.backendError);

        // Always prefixes the source exception type and the code summary, unlike BackendException,
        // which drops them when a message exists.
        return this.exceptionMessage == null ?
                this.exceptionType + "\n" + errorMessage + "\nException message missing."
                :
                this.exceptionType + "\n" + errorMessage + "\nException message: " + this.exceptionMessage;
    }

    /**
     * {@link CommunicationException} <br>
     * Creates the exception from a GatewayException.
     *
     * @param exception {@link GatewayException}: The GatewayException.
     */
    public CommunicationException(GatewayException exception) {
        this.backendError = exception.getBackendError();
        // Takes getMessage here, since GatewayException has no separate raw-message accessor.
        this.exceptionMessage = exception.getMessage();
        this.pluginErrorCode = 0;
        this.errorCode = 0;
        this.exceptionType = "GatewayException";
        this.setStackTrace(exception.getStackTrace());
    }
}

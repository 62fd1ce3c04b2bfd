package de.meldalio.networking.exceptions;

import java.util.Locale;

/**
 * {@link BackendException} <br>
 * This exception will be thrown by the internal backend methods, use this type only internally.
 * This type is a generic internal exception but not an warning or error.
 *
 */
public class BackendException extends Exception {

	/** SUID */
	private static final long serialVersionUID = -7721914729659359527L;

	/**
	 * Each constructor sets exactly one of errorCode, pluginErrorCode, backendError or errorState
	 * from its argument and zeroes or nulls the rest.
	 */
	private final int errorCode;
	private final long pluginErrorCode;
	private final BackendError backendError;
	private final String errorState;

	/**
	 * {@link BackendException} <br>
	 * This exception will be thrown if the error scope/type is known. Use the scope to mask these
	 * errors directly touched by end user.
	 */
	public BackendException(BackendError backendError) {
		this.backendError = backendError;
		this.pluginErrorCode = 0;
		this.errorCode = 0;
		this.errorState = null;
	}

	/**
	 * Returns the raw message given at construction, bypassing the formatted fallback in
	 * getMessage; CommunicationException copies this one.
	 */
	public String getActualMessage() {
		return super.getMessage();
	}

	public BackendError getBackendError() {
		return this.backendError;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public String getErrorState() {
		return this.errorState;
	}

	public String getMessage() {
		String exceptionMessage = super.getMessage();
		// A null scope prints as code 0 and "null"; with scope SCOPE_BOX_NOT_REACHABLE and nothing
		// else set it gives "BackendErrorCode: 99008, PluginErrorCode: 0, ErrorCode: 0,
		// BackendError SCOPE_BOX_NOT_REACHABLE".
		String errorMessage = String.format(Locale.US, "BackendErrorCode: %d, PluginErrorCode: %d, ErrorCode: %d, BackendError %s",
				this.backendError == null ? 0 : this.backendError.getErrorCode(), this.pluginErrorCode, this.errorCode, this.backendError);
		// The code summary is shown only when no message was given; a supplied message replaces it
		// entirely.
		return exceptionMessage == null ? errorMessage + "\nException message missing." : exceptionMessage;
	}

	public long getPluginErrorCode() {
		return this.pluginErrorCode;
	}

	/**
	 * {@link BackendException} <br>
	 * This exception will be thrown if a specified error occur with a given specified message.
	 * 
	 * @param message {@link String}: The message of the cause.
	 */
	public BackendException(final String errorState, final String message) {
		super(message);
		this.errorState = errorState;
		this.errorCode = 0;
		this.pluginErrorCode = 0;
		this.backendError = null;
	}

	/**
	 * {@link BackendException} <br>
	 * This exception will be thrown if there is an error with a given error code.
	 * 
	 * @param errorCode The given error code.
	 */
	public BackendException(final int errorCode) {
		this.errorCode = errorCode;
		this.pluginErrorCode = 0;
		this.backendError = null;
		this.errorState = null;
	}

	/**
	 * {@link BackendException} <br>
	 * This exception will be thrown if there is an plugin error with a given plugin error code and mapped
	 * backend error scope.
	 * 
	 * @param pluginErrorCode The given response error code of the plugin.
	 * @param errorScope      The given error scope.
	 */
	public BackendException(final long pluginErrorCode, BackendError errorScope) {
		this.pluginErrorCode = pluginErrorCode;
		this.backendError = errorScope;
		this.errorCode = 0;
		this.errorState = null;
	}

	/**
	 * {@link BackendException} <br>
	 * This exception will be thrown if a generic error occur. If error scope is known, use in
	 * another constructor to use the scope.
	 * 
	 * @param message  {@link String}: The message of the cause.
	 * @param throwable The thrown throwable.
	 */
	public BackendException(final String message, final Throwable throwable) {
		super(message, throwable);
		this.pluginErrorCode = 0;
		this.errorCode = 0;
		this.backendError = null;
		this.errorState = null;
	}

	/**
	 * Creates BackendException
	 * 
	 * @param message error message.
	 */
	public BackendException(final String message) {
		super(message);
		this.pluginErrorCode = 0;
		this.errorCode = 0;
		this.backendError = null;
		this.errorState = null;
	}

	/**
	 * Creates a new backend exception form gateway exception using same backend error scope.
	 * 
	 * @param exception given gateway exception.
	 */
	public BackendException(GatewayException exception) {
		// Wraps the gateway exception as cause, so the message becomes the cause's toString, and
		// reuses its scope.
		super(exception);
		this.backendError = exception.getBackendError();
		this.pluginErrorCode = 0;
		this.errorCode = 0;
		this.errorState = null;
	}

	/**
	 * {@link BackendException} <br>
	 * This exception will be thrown if a specified error occur with a given throwable cause. It
	 * maps this exception to the specified error scope.
	 * 
	 * @param scope     The given error scope.
	 * @param throwable The thrown throwable.
	 */
	public BackendException(final BackendError scope, final Throwable throwable) {
		// Passing only the throwable sets the message to its toString, or null if it is null.
		super(throwable);
		this.backendError = scope;
		this.pluginErrorCode = 0;
		this.errorCode = 0;
		this.errorState = null;
	}
}

package com.bradero.streaming.rtsp.message;

/**
 * Exception referring to a RTSP message.
 */
public class RTSPMessageException extends Exception {

	/**
	 * Fixed version so serialized instances stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes an <code>RTSPMessageException</code> to be thrown.
	 */
	public RTSPMessageException() {
		super();
	}

	/**
	 * Initializes an <code>RTSPMessageException</code> to be thrown.
	 *
	 * @param message Message describing the exception cause.
	 */
	public RTSPMessageException(String message) {
		super(message);
	}

	/**
	 * Initializes an <code>RTSPMessageException</code> to be thrown.
	 *
	 * @param cause The underlying exception.
	 */
	public RTSPMessageException(Throwable cause) {
		super(cause);
	}

	/**
	 * Initializes an <code>RTSPMessageException</code> to be thrown.
	 *
	 * @param message Message describing the exception cause.
	 * @param cause The underlying exception.
	 */
	public RTSPMessageException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Initializes an <code>RTSPMessageException</code> to be thrown.
	 *
	 * @param message Message describing the exception cause.
	 * @param cause The underlying exception.
	 * @param enableSuppression Whether suppression is enabled or disabled.
	 * @param writableStackTrace Whether the stack trace should be writable.
	 */
	public RTSPMessageException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		// Passes the suppression and stack trace flags on to Exception unchanged.
		super(message, cause, enableSuppression, writableStackTrace);
	}
}

package de.meldalio.networking.exceptions;

/**
 * {@link BackendError} <br>
 * All background error in this App has an scope represented by an error code. This codes are managed here.
 * 
 */
public enum BackendError {
	/**
	 * Codes are not in declaration order and are not contiguous; callers compare by constant or
	 * code, never by ordinal.
	 */
	SCOPE_AUTHENTICATION_CONNECTION_ERROR(99022),

	SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE(99011),

	SCOPE_BACKEND_CONNECTION_NOT_ESTABLISHED(99002),

	/**
	 * The request connection to the backend for the gateway IP could not be successful (bad
	 * request)
	 */
	SCOPE_BACKEND_CONNECTION_USER_GATEWAY_BAD_REQUEST(99014),

	/**
	 * The request connection to the backend for the gateway IP could not be successful (not found)
	 */
	SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_FOUND(99012),

	/**
	 * The request connection to the backend for the gateway IP could not be successful (not unique)
	 */
	SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_UNIQUE(99013),

	SCOPE_BOX_NOT_REACHABLE(99008),

	SCOPE_CURRENT_PLUGIN_CALL_ERROR(99020),

	SCOPE_EDIT_SITUATION_ERROR(99030),

	SCOPE_EVENT_CONNECTION_NOT_ESTABLISHED(99005),

	SCOPE_EVENT_LISTENER(99006),

	/** Could not connect to event listener. */
	SCOPE_EVENT_LISTENER_NO_CONNECT_POSSIBLE(99010),

	/** Connection to HomeBox not possible. */
	SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED(99004),

	SCOPE_PLUGIN_CALL_STATE_NOT_OK_ERROR(99025),

	SCOPE_PLUGIN_REQUEST(99007),

	SCOPE_TOKEN_NOT_REFRESHED(99003),

	SCOPE_UNKNOWN(99000),

	/**
	 * This code has six digits while the others have five.
	 */
	SCOPE_WEBDAV_CONNECTION_ERROR_2(990152),

	SCOPE_WEBDAV_DOWNLOAD_ERROR(99016);

	private int errorCode;

	private BackendError(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Returns the error code of the backend error scope.
	 * 
	 * @return error code.
	 */
	public int getErrorCode() {
		return this.errorCode;
	}
}

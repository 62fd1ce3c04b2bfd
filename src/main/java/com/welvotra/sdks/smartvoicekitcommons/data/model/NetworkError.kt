/*
 * Represents HTTP failures as throwables: singleton objects for common status codes and an Unknown
 * data class for any other code, each with a message formatted as code, colon and text.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

sealed class NetworkError(code: Int, msg: String) : Throwable("$code: $msg") {
	object BadRequest : NetworkError(400, "Bad Request")
	object Unauthorized : NetworkError(401, "Unauthorized")
	object Forbidden : NetworkError(403, "Forbidden")
	object NotFound : NetworkError(404, "Not Found")
	object MethodNotAllowed : NetworkError(405, "Method Not Allowed")
	object Conflict : NetworkError(409, "Conflict")
	object InternalServerError : NetworkError(500, "Internal Server Error")
	object BadGateway : NetworkError(502, "Bad Gateway")
	object ServiceUnavailable : NetworkError(503, "Service Unavailable")

	/**
	 * A null info falls back to generic text, so Unknown(418, null) has the message "418: Unknown
	 * network error".
	 */
	data class Unknown(val code: Int, val info: String?) : NetworkError(code, info ?: "Unknown network error")
}

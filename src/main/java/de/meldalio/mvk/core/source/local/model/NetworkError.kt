package de.meldalio.mvk.core.source.local.model

/**
 * Sealed class that holds the different network error.
 *
 * This class represents any error with the http communication.
 */
sealed class NetworkError(code: Int, msg: String) : Throwable("$code: $msg") {

    /**
     * Currently unknown http error.
     */
    data class Unknown(val code: Int, val info: String?): NetworkError(code, info ?: "Unknown network error")
    /**
     * Error 401 Unauthorized
     */
    object Unauthorized : NetworkError(401, "Unauthorized")
    /**
     * Error 502 Bad Gateway
     */
    object BadGateway : NetworkError(502, "Bad Gateway")
    /**
     * Error 400 Bad Request
     */
    object BadRequest : NetworkError(400, "Bad Request")
    /**
     * Error 409 Conflict
     */
    object Conflict : NetworkError(409, "Conflict")
    /**
     * Error 403 Forbidden
     */
    object Forbidden : NetworkError(403, "Forbidden")
    /**
     * Error 500 Internal Server Error
     */
    object InternalServerError : NetworkError(500, "Internal Server Error")
    /**
     * Error 405 Method Not Allowed
     */
    object MethodNotAllowed : NetworkError(405, "Method Not Allowed")
    /**
     * Error 404 Not Found
     */
    object NotFound : NetworkError(404, "Not Found")
    /**
     * Error 503 Service Unavailable
     */
    object ServiceUnavailable : NetworkError(503, "Service Unavailable")
}

/*
 * Wraps a response body that is kept as one raw string.
 */
package core.model

class ApiResponse(
    val responseString: String
)

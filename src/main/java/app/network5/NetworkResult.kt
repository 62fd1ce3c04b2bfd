package app.network5

import kotlinx.serialization.Serializable

/**
 * Result of one SDK network request: Success with the response body, or Failure with the HTTP
 * error code and message.
 */
@Serializable
sealed interface NetworkResult

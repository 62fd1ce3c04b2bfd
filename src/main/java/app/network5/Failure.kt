/*
 * Serializable failure outcome of a network call, holding an error code and message.
 */
package app.network5

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseFailure")
class Failure(
    val errorCode: Int,
    val errorMessage: String,
) : NetworkResult

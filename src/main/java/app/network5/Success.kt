/*
 * Serializable success outcome of a network call, holding the response data as a string.
 */
package app.network5

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseSuccess")
class Success(
    val data: String,
) : NetworkResult

/*
 * Access and refresh token pair, each defaulting to an empty string.
 */
package de.meldalio.mvk.core.source.remote.model.response.authentication

import androidx.annotation.Keep

@Keep
data class TokenDTO(
        val accessToken: String = "",
        val refreshToken: String = ""
)

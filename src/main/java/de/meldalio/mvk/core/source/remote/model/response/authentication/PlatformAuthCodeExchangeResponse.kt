/*
 * Response model pairing an access token with a refresh token; both are non-null, so Moshi's
 * generated adapter fails if either is missing.
 */
package de.meldalio.mvk.core.source.remote.model.response.authentication

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PlatformAuthCodeExchangeResponse(
        val accessToken: String,
        val refreshToken: String
)

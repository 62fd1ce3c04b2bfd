/*
 * Response model for a named access token, with its validity text, last refresh failure and
 * optional extra data.
 */
package de.meldalio.mvk.core.source.remote.model.response.authentication

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills the untyped fields with whatever plain JSON value arrives.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DcpTokenDTO(
        val tokenName: String,
        val accessToken: String,
        val validUntil: String,
        val lastRefreshFailure: Any?,
        val extraInfo: Map<String, Any>?
)

package de.meldalio.mvk.core.source.remote.model.request.authentication

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Request object intended to be sent to the backend
 * to exchange the OAuth code
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlatformAuthCodeExchangeRequest(
    val authCode: String,
    val clientId: String?,
    val clientSecret: String?
)

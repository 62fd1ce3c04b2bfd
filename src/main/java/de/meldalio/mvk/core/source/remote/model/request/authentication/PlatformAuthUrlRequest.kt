package de.meldalio.mvk.core.source.remote.model.request.authentication

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Request to obtain the OAuth url to open
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlatformAuthUrlRequest(
    val clientId: String?,
    val scope: String,
    val clientSecret: String?,
    val display: String = "x-mobile"
)

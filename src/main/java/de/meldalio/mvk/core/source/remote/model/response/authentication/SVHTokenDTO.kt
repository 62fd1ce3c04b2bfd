/*
 * Response model holding one token, which becomes an empty string when the JSON omits it.
 */
package de.meldalio.mvk.core.source.remote.model.response.authentication

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SVHTokenDTO(
        val token: String = ""
)

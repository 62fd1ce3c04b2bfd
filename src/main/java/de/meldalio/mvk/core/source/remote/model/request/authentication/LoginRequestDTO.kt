package de.meldalio.mvk.core.source.remote.model.request.authentication

import androidx.annotation.Keep

/*
  data class used for request of access token.
 */
@Keep
data class LoginRequestDTO(
    val externalToken: String
)

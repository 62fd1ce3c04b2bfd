package de.meldalio.mvk.core.source.remote.model.request.authentication

/*
  data class used for request of refresh token and access token.
 */
data class LoginIDMRequestDTO(
    val externalToken: String?,
    val clientId: String?,
    val clientSecret: String?,
    val scope: String?
)

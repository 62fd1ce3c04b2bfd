package de.meldalio.mvk.core.source.remote.model.request.authentication

/*
  data class used for logout request.
 */
data class LogoutRequestDTO(
    val refreshToken: String,
    val clientId: String?,
    val clientSecret: String?
)

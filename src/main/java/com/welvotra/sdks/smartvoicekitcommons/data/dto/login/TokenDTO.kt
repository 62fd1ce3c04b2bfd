/*
 * Carries a single token string as an immutable value object.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.login

data class TokenDTO(
    val token: String
)

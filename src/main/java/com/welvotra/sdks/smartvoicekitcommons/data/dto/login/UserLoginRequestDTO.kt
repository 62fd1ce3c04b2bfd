/*
 * Carries one external token string, the only field of this request.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.login

data class UserLoginRequestDTO(
    val externalToken: String
)

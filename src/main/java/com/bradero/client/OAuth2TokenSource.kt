package com.bradero.client

import com.bradero.client.exceptions.AuthException

/**
 * OAuth2 token generator interface.
 */
interface OAuth2TokenSource {
    /**
     * Exchanges the credentials for a token and stores it.
     */
    @Throws(AuthException::class)
    fun authorize(username: String, password: String)

    fun hasGatewayAccessToken(): Boolean

    @Throws(AuthException::class)
    fun getGatewayAccessToken(): String

    fun deleteToken()

    /**
     * Sets the gateway id used when retrieving tokens
     *
     * @param gatewayId a gateway id
     */
    fun setGatewayId(gatewayId: String?)

    /**
     * Only affects the token if it matches the one last handed out.
     */
    fun markTokenAsInvalid(accessToken: String)
}

/*
 * Keeps an OAuth2 token in persistent storage under one key and hands out its access token. It
 * gets a new token by password grant in authorize, and by refresh grant when the stored token is
 * near expiry or was marked invalid. Both paths build a fresh parameter map and send it through a
 * new RemoteOAuth2TokenRetriever, and the result is stored only if it has both an access and a
 * refresh token. authorize must have stored a token before getGatewayAccessToken can succeed, and
 * deleteToken empties the slot again. The tokenValid flag and lastAccessToken are shared between
 * getGatewayAccessToken and markTokenAsInvalid, which are both synchronized on the instance.
 */
package com.bradero.client

import com.bradero.client.exceptions.AuthException
import com.bradero.client.impl.Base64
import com.bradero.client.utils.StringUtils
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token
import de.meldalio.smarthome.gwcomm.oauth2.RemoteCaller
import java.util.HashMap

/**
 * Retrieves OAuth2 token from given endPoint.
 */
class RemoteCallerOAuth2TokenSource(
        private val tokenKey: String,
        private val tokenStorage: PersistentTokenStorage,
        private val endpoint: String,
        private val remoteCaller: RemoteCaller,
        private val scope: String,
        private val clientId: String,
        private val clientSecret: String?,
        private val selfSignedCertificateTruster: SelfSignedCertificateTruster?
) : OAuth2TokenSource {

    /**
     * Read each time a retriever is built, so a new id applies only to later token requests.
     */
    private var gatewayId: String? = null
    /**
     * Access token last returned by getGatewayAccessToken; markTokenAsInvalid compares its
     * argument against this value.
     */
    private var lastAccessToken: String? = null
    /**
     * Cleared by markTokenAsInvalid to force a refresh on the next access, and set again only
     * after a refresh succeeds; if the refresh throws, it stays false and the next call tries the
     * refresh again.
     */
    private var tokenValid = true
    private val basicAuth: String?

    init {
        // The basic credential is the Base64 of "clientId:secret" in UTF-8; with no secret this
        // stays null and the retriever gets null.
        basicAuth = clientSecret?.let {
            val auth = java.lang.String.format("%s:%s", clientId, it)
            String(Base64.encode(auth.toByteArray(Charsets.UTF_8), 2), Charsets.UTF_8)
        }
    }

    /**
     * Returns a new map on each call, so the grant-specific keys the callers add never carry over;
     * client_id is left out when empty.
     */
    private fun createOauthParameters(): MutableMap<String, String> {
        val oauthParameters = HashMap<String, String>()
        oauthParameters["scope"] = scope
        oauthParameters["redirect_uri"] = "http://localhost/app01"
        if (!StringUtils.isEmpty(clientId)) {
            oauthParameters["client_id"] = clientId
        }
        return oauthParameters
    }

    private fun getCurrentToken(): OAuth2Token? {
        return tokenStorage.loadToken(tokenKey)
    }

    @Throws(AuthException::class)
    private fun getOrRefreshCurrentToken(): OAuth2Token {
        // Storage is empty before authorize has stored a token or after deleteToken.
        val currentOAuth2Token = this.getCurrentToken() ?: throw AuthException(AuthException.Type.UNHANDLED_ERROR, "no token available", 0)
        if (tokenLooksGood(currentOAuth2Token)) {
            return currentOAuth2Token
        }
        val refreshToken: String = currentOAuth2Token.refreshToken
        val newToken = refreshToken(refreshToken)
        tokenValid = true
        return newToken
    }

    @Throws(AuthException::class)
    private fun refreshToken(refreshToken: String): OAuth2Token {
        // This throws IllegalArgumentException, not AuthException, so it passes through callers
        // that only catch AuthException.
        if (StringUtils.isBlank(refreshToken)) {
            throw IllegalArgumentException("Refresh token must not be null nor empty!")
        }
        val oauthParameters = createOauthParameters()
        oauthParameters["grant_type"] = "refresh_token"
        oauthParameters["refresh_token"] = refreshToken
        return retrieveAndStoreNewToken(oauthParameters)
    }

    @Throws(AuthException::class)
    override fun authorize(username: String, password: String) {
        val oauthParameters = createOauthParameters()
        oauthParameters["grant_type"] = "password"
        if (username.isNotEmpty()) {
            oauthParameters["username"] = username
        }
        oauthParameters["password"] = password
        retrieveAndStoreNewToken(oauthParameters)
    }

    override fun deleteToken() {
        tokenStorage.deleteToken(tokenKey)
    }

    @Throws(AuthException::class)
    private fun retrieveAndStoreNewToken(parameters: MutableMap<String, String>): OAuth2Token {
        val retriever = RemoteOAuth2TokenRetriever(remoteCaller, endpoint, gatewayId, selfSignedCertificateTruster)
        var newToken = retriever.retrieve(parameters, basicAuth)
        // When a refresh grant response lacks a refresh token, the one just sent is kept; after a
        // password grant the map holds none, so the token stays without one and storeToken rejects
        // it.
        if (newToken.refreshToken == null) {
            newToken = OAuth2Token(newToken.accessToken, parameters["refresh_token"], newToken.expiresAt)
        }
        storeToken(newToken)
        return newToken
    }

    @Throws(AuthException::class)
    private fun storeToken(newToken: OAuth2Token) {
        if (newToken.accessToken == null || newToken.refreshToken == null) {
            throw AuthException(AuthException.Type.INTERNAL_BACKEND_ERROR, "null token values", 0)
        }
        tokenStorage.storeToken(tokenKey, newToken)
    }

    /**
     * Synchronized so that a refresh, the update of lastAccessToken and markTokenAsInvalid do not
     * interleave.
     */
    @Synchronized
    @Throws(AuthException::class)
    override fun getGatewayAccessToken(): String {
        val currentToken = getOrRefreshCurrentToken()
        lastAccessToken = currentToken.accessToken
        val accessToken = lastAccessToken
        if (accessToken == null) {
            throw AuthException(AuthException.Type.INVALID_AUTHENTICATION, "no access token", 0)
        } else {
            return accessToken
        }
    }

    private fun tokenLooksGood(currentOAuth2Token: OAuth2Token): Boolean {
        return tokenValid && !currentOAuth2Token.isAboutToExpire
    }

    override fun hasGatewayAccessToken(): Boolean {
        // Only a token that is still in storage counts.
        return getCurrentToken() != null
    }

    override fun setGatewayId(gatewayId: String?) {
        this.gatewayId = gatewayId
    }

    @Synchronized
    override fun markTokenAsInvalid(accessToken: String) {
        // Only the token last handed out can be invalidated: if a caller reports "A" after the
        // stored token was already refreshed to "B", nothing changes.
        if (lastAccessToken == accessToken) {
            tokenValid = false
        }
    }
}

/*
 * Obtains OAuth2 tokens from a remote provider and persists them under the "BACKEND" key. Each
 * public method builds the shared parameters (grant type, scope, fixed redirect URI and client id)
 * and adds the fields its grant needs. It then exchanges them through RemoteConnectionContext and
 * stores the token that comes back. An AuthException from the exchange stops the call before
 * anything is stored.
 */
package de.meldalio.networking.usecases

import com.bradero.client.PersistentTokenStorage
import com.bradero.client.RemoteConnectionContext
import com.bradero.client.exceptions.AuthException
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token

class RemoteOAuth2(
    private val endpoint: String,
    private val scope: String,
    private val clientId: String,
    private val remoteConnectionContext: RemoteConnectionContext,
    private val tokenStorage: PersistentTokenStorage
) {
    private fun createOAuth2Parameters(
        grantType: String
    ): MutableMap<String, String> {
        // A new mutable map is built on each call, so fields specific to one grant never carry
        // over into another.
        return hashMapOf(
            Pair("grant_type", grantType),
            Pair("scope", scope),
            Pair("redirect_uri", "http://localhost/app01"),
            Pair("client_id", clientId),
        )
    }

    @Throws(AuthException::class)
    private fun retrieveAndStoreToken(params: MutableMap<String, String>) {
        // Every successful grant writes to the same storage key.
        tokenStorage.storeToken("BACKEND", retrieveOAuth2Token(params))
    }

    @Throws(AuthException::class)
    private fun retrieveOAuth2Token(params: MutableMap<String, String>): OAuth2Token {
        return remoteConnectionContext.refreshTokenFromRemoteOAuthProvider(endpoint, params)
    }

    @Throws(AuthException::class)
    fun login(username: String, password: String) {
        retrieveAndStoreToken(
            createOAuth2Parameters("password").also {
                it["username"] = username
                it["password"] = password
            }
        )
    }

    @Throws(AuthException::class)
    fun refresh(oAuth2Token: OAuth2Token) {
        retrieveAndStoreToken(createOAuth2Parameters("refresh_token").also{
            // The refresh token comes from the token passed in, not from what tokenStorage holds.
            it["refresh_token"] = oAuth2Token.refreshToken
        })
    }

    @Throws(AuthException::class)
    fun login(code: String) {
        retrieveAndStoreToken(createOAuth2Parameters("authorization_code").also{
            it["code"] = code
        })
    }
}
